package app.chart2

/**
 * Clears the current chart selection.
 */
internal suspend fun chartRefreshAction(
    target : SelectionState
) {
    // Only clears the selection; chart data is left unchanged.
    target.clearSelection()
}
