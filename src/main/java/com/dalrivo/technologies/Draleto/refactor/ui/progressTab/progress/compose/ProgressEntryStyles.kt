package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.ui.text.TextStyle

/**
 * The text of one history entry row (its date and its value), which the rows copy with their own
 * colour: the progress screen's regular face, [ProgressTextStyles.BODY_TEXT_STYLE].
 */
val progressEntryTextStyle: TextStyle
    get() = ProgressTextStyles.BODY_TEXT_STYLE
