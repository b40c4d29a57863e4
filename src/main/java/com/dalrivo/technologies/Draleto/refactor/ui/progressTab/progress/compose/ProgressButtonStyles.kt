package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.ui.text.TextStyle

/**
 * The label of the progress screen's buttons, which each button copies with its own size and
 * alignment: the screen's regular face, [ProgressTextStyles.BODY_TEXT_STYLE], as the progress
 * buttons' labels are drawn.
 */
val progressButtonTextStyle: TextStyle
    get() = ProgressTextStyles.BODY_TEXT_STYLE
