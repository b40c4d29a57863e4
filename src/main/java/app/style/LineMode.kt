package app.style

import androidx.compose.ui.text.style.LineHeightStyle

/** The line height mode that SaverFunction kind 28 saves by its value. */
typealias LineMode = LineHeightStyle.Mode
