package app.chart2

import androidx.compose.runtime.Composable

/**
 * Clears the current selection, if there is one.
 */
internal suspend fun RunPendingScroll(
    pagerState: SelectedEntryState,
    onSettle: ((Int, ChartEntryLegacy) -> Unit)?,
) {
    // The value -1 means nothing is selected, so there is nothing to clear.
    if (pagerState.selectedIndex != -1) {
        pagerState.clearSelection(onSettle)
    }
}
