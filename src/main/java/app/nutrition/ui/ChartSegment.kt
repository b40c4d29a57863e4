package app.nutrition.ui

import graphics.ColorValue

/**
 * One slice of a chart; percentage sets its share of the whole.
 */
data class ChartSegment(
    val percentage: Float,
    val color: ColorValue,
    val label: String,
    val foodQualityName: String
)
