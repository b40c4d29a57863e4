package app.style

import androidx.compose.ui.text.style.LineHeightStyle

/** Saved by SaverFunction kind 25 as its alignment, trim and mode (LineHeightStyleSaver). */
typealias LineHeightSpec = LineHeightStyle
