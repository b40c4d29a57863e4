/*
 * Picks the current range for the full-screen chart: it copies the week, month and year range keys
 * into the view model's lists, then, by view mode, selects the newest key of the matching map and
 * sets which navigation directions are open. Nothing changes while no range is selected.
 */
package app.progress.chart

import kotlinx.coroutines.flow.update

class ChartRangeSelector(private val viewModel: ProgressTrackerViewModel) {
    suspend fun run() {
        viewModel.fullScreenState.update { state ->
            if (state.selectedRangeDate == null) return@update state
            viewModel.activeWidgets = state.mapRangeWeeks.keys.toList()
            viewModel.historyWidgets = state.mapRangeMonths.keys.toList()
            viewModel.supportWidgets = state.mapRangeYears.keys.toList()

            // Without a view mode the monthly ranges are shown.
            when (state.viewMode?.let { it.ordinal + 1 } ?: -1) {
                1 -> {
                    // Current is always the last key, so canNavigateForward is always false; canNavigateBackwards
                    // is true unless there is only one key.
                    val current = viewModel.activeWidgets.lastOrNull() ?: return@update state
                    val days = state.mapRangeWeeks[current] ?: return@update state
                    state.copy(
                        selectedRangeDate = Pair(current, days),
                        canNavigateForward = viewModel.activeWidgets.lastOrNull() != current,
                        canNavigateBackwards = viewModel.activeWidgets.firstOrNull() != current
                    )
                }

                3 -> {
                    // With an empty key list, or no days for the key, this plain return leaves run
                    // itself, so fullScreenState keeps its old value while the three lists stay
                    // assigned.
                    val current = viewModel.supportWidgets.lastOrNull()
                        ?: viewModel.supportWidgets.firstOrNull()
                        ?: return
                    val days = state.mapRangeYears[current] ?: return
                    state.copy(
                        selectedRangeDate = Pair(current, days),
                        canNavigateForward = viewModel.supportWidgets.lastOrNull() != current,
                        canNavigateBackwards = viewModel.supportWidgets.firstOrNull() != current
                    )
                }

                4 -> state.copy()

                -1, 2 -> {
                    val current = viewModel.historyWidgets.lastOrNull() ?: return
                    val days = state.mapRangeMonths[current] ?: return
                    state.copy(
                        selectedRangeDate = Pair(current, days),
                        canNavigateForward = viewModel.historyWidgets.lastOrNull() != current,
                        canNavigateBackwards = viewModel.historyWidgets.firstOrNull() != current
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
