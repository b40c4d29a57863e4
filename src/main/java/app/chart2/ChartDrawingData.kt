package app.chart2

/**
 * Data extracted from a chart to prepare rendering and interactions.
 *
 * @property mainPoints list of main line y-values (used for primary rendering)
 * @property extraPoints list of secondary line y-values (optional)
 * @property xAxisLabels labels for the bottom X-axis
 * @property yAxisGridLines Y-axis values where grid lines should be drawn
 * @property yAxisWidth width allocated for the Y-axis area
 *
 */
data class ChartDrawingData(
    val mainPoints: ArrayList<Float>,
    val extraPoints : ArrayList<Float>?,
    val xAxisLabels: List<AxisLabel>,
    val yAxisGridLines: List<Float>,
    val yAxisWidth: Float
)
