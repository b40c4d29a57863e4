package app.chart2

/**
 * Main data model used for rendering a line chart. It holds an ordered list of chart entries,
 * each representing an x date with its corresponding y values.
 */

data class LineChartData(
    val entries: List<ChartEntry>,
)
