package app.chart2

/**
 * Main data model used for rendering a line chart. It holds an ordered list of chart entries,
 * each representing an x date with its corresponding y values.
 */

data class LineChartData(
    val entries: List<ChartEntry>,
) {
    companion object {
        /** A chart of one-value entries, each as a chart entry with one series. */
        operator fun invoke(entries: List<ChartEntryLegacy>): LineChartData = LineChartData(entries.map { it.toChartEntry() })
    }
}
