package app.chart2

/**
 * The image a chart point may carry beside its value ([ChartEntryDetails.yImageValue]). No entry
 * the app builds sets one, so every point carries [EMPTY], its default.
 */
enum class YImageValue {
    EMPTY,
}
