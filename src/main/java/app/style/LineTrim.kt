package app.style

import androidx.compose.ui.text.style.LineHeightStyle

/** The line height trim that SaverFunction kind 27 saves by its value. */
typealias LineTrim = LineHeightStyle.Trim
