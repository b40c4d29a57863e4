package app.unit

import androidx.compose.ui.unit.TextUnit

/** The text dimension that SaverFunction kind 18 saves as its value and unit type. */
typealias DimensionConverter = TextUnit
