package app.chart2

/**
 * The page a settled swipe moves the chart to ([SwipeDragEndHandler]): the previous period for a
 * swipe to the right, the next one for a swipe to the left.
 */
enum class NavDirection {
    PREVIOUS,
    NEXT,
}
