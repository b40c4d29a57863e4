/*
 * Read-only value holding one chart segment's percentage, color, label and quality name.
 */
package app.nutrition.ui

import androidx.compose.ui.graphics.Color as ColorValue

data class ChartSegment(
    val percentage: Float,
    val color: ColorValue,
    val label: String,
    val foodQualityName: String
)
