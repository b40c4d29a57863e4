package macrochart

import androidx.compose.ui.graphics.Color

/**
 * One macronutrient's share of the macro bar: its fraction of the whole (0..1), bar colour, formatted
 * percentage text and nutrient name (the last two are a guess from the legend's constructor arguments).
 */
data class MacroSegment(
    val fraction: Float,
    val color: Color,
    val percentText: String,
    val label: String,
)
