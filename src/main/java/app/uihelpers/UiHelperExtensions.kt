package app.uihelpers

import androidx.compose.ui.text.TextStyle
import unnamed.TextStyles

/** The 14 sp secondary-colour text style ([TextStyles.secondary14]), as the drop-down items call it. */
fun secondary14(): TextStyle = TextStyles.secondary14()
