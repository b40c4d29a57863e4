/*
 * Merges a requested full-screen chart state into the view model's current state in one atomic
 * step. It merges the chart data and picks the view mode. It filters the week, month and year
 * range lists against the selected widget's entries, then picks a selected range for the mode.
 * Daily data and navigation flags are derived from that selection. Every value is built from a
 * single snapshot of fullScreenState and committed with compareAndSet, so the result always
 * matches one consistent earlier state. The CoroutineScope argument is never used.
 */
package app.progress.chart

import app.notifications4.toLocalDate2
import app.text.formatPeriodKey
import app.widgets.ChartViewMode
import app.widgets.MacroType
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import java.time.temporal.WeekFields
import kotlinx.coroutines.CoroutineScope

internal class FullScreenChartUpdate(
    private val viewModel: ProgressTrackerViewModel,
    private val requestedState: FullScreenChartUiState,
    private val shouldForceReload: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Retries until the state was not replaced concurrently in between.
        while (true) {
            // Every value below is derived from this one read, which is also the expected value
            // for the compareAndSet at the end.
            val current = viewModel.fullScreenState.value
            // The requested data is passed as the current side and the stored data as the previous
            // side, with shouldForceReload passed through unchanged.
            val merged =
                ProgressTrackerViewModel.mergeChartData(
                    current = requestedState.chartData,
                    previous = current.chartData,
                    shouldForceReload = shouldForceReload
                )
            val widgetChanged = current.selectedWidgetId != requestedState.selectedWidgetId
            val widgetExists =
                MacroType.allWidgets.any { it.id == requestedState.selectedWidgetId }
            // Switching to an id found in MacroType.allWidgets starts in WEEKLY, and switching to
            // any other id starts in MONTHLY. Keeping the same widget keeps the stored mode, which
            // may be null.
            val nextMode =
                if (widgetChanged) {
                    if (widgetExists) {
                        ChartViewMode.WEEKLY
                    } else {
                        ChartViewMode.MONTHLY
                    }
                } else {
                    current.viewMode
                }
            // This is null when no widget is selected or the merged map has no entry for it.
            val entries =
                requestedState.selectedWidgetId
                    ?.let { merged[it] }
                    ?.mainChartData
                    ?.entries
            // All three lists are computed whatever the mode, because each is stored in the next
            // state. The monthly list also feeds the daily data.
            val weeklyRanges = viewModel.filterWidgetRanges(viewModel.weekRangeDates, entries)
            val monthlyRanges = viewModel.filterWidgetRanges(viewModel.monthRangeDates, entries)
            val yearlyRanges = viewModel.filterWidgetRanges(viewModel.yearRangeDates, entries)
            val selectedRangeDate =
                when (nextMode) {
                    ChartViewMode.WEEKLY -> {
                        val today = toLocalDate2(viewModel.today)
                        val key =
                            buildString {
                                // The ISO week number comes first, then the week-based year. Days
                                // at the turn of the year can carry the neighbouring year, so a
                                // key can read "53_" followed by the previous calendar year.
                                append(today[WeekFields.ISO.weekOfWeekBasedYear()])
                                append("_")
                                append(today[WeekFields.ISO.weekBasedYear()])
                            }
                        viewModel.selectRangeEntry(
                            widgetChanged = widgetChanged,
                            selected = current.selectedRangeDate,
                            rangeKey = key,
                            ranges = weeklyRanges
                        )
                    }

                    ChartViewMode.YEARLY -> {
                        val today = toLocalDate2(viewModel.today)
                        viewModel.selectRangeEntry(
                            widgetChanged = widgetChanged,
                            selected = current.selectedRangeDate,
                            rangeKey = today.year.toString(),
                            ranges = yearlyRanges
                        )
                    }

                    // A null mode shares the monthly branch, so a state that has no mode yet
                    // behaves as monthly. The key is built from the month's enum name, such as
                    // JANUARY.
                    ChartViewMode.MONTHLY, null -> {
                        val today = toLocalDate2(viewModel.today)
                        val key =
                            formatPeriodKey(
                                year = today.year,
                                month = today.month.name,
                                separator = "_"
                            )
                        viewModel.selectRangeEntry(
                            widgetChanged = widgetChanged,
                            selected = current.selectedRangeDate,
                            rangeKey = key,
                            ranges = monthlyRanges
                        )
                    }

                    ChartViewMode.RANGE -> {
                        current.selectedRangeDate
                    }
                }
            // A custom range keeps the current daily data and navigation flags.
            val navigationRanges =
                when (nextMode) {
                    ChartViewMode.WEEKLY -> weeklyRanges
                    ChartViewMode.YEARLY -> yearlyRanges
                    ChartViewMode.MONTHLY, null -> monthlyRanges
                    ChartViewMode.RANGE -> null
                }
            val next =
                current.copy(
                    isLoading = requestedState.isLoading,
                    selectedWidgetId = requestedState.selectedWidgetId,
                    title = requestedState.title,
                    iconId = requestedState.iconId,
                    viewMode = nextMode,
                    selectedRangeDate = selectedRangeDate,
                    mapRangeWeeks = weeklyRanges,
                    mapRangeMonths = monthlyRanges,
                    mapRangeYears = yearlyRanges,
                    chartData = merged,
                    dailyChartData =
                        when (nextMode) {
                            // Both cases slice the entries by the monthly ranges, even in weekly
                            // mode. Only the boolean differs: false for yearly and true for weekly
                            // or monthly.
                            ChartViewMode.YEARLY ->
                                ProgressTrackerViewModel.filterRangeChartData(entries, monthlyRanges, false)
                            ChartViewMode.RANGE -> current.dailyChartData
                            else ->
                                ProgressTrackerViewModel.filterRangeChartData(entries, monthlyRanges, true)
                        },
                    canNavigateBackwards =
                        if (navigationRanges == null) {
                            current.canNavigateBackwards
                        } else {
                            // The true argument checks for an earlier range, and the false
                            // argument below checks for a later one.
                            viewModel.hasAdjacentRange(selectedRangeDate, navigationRanges, true)
                        },
                    canNavigateForward =
                        if (navigationRanges == null) {
                            current.canNavigateForward
                        } else {
                            viewModel.hasAdjacentRange(selectedRangeDate, navigationRanges, false)
                        },
                    isNutrientInfoVisible = widgetExists
                )
            // On failure another writer changed the state, so next is discarded and the loop
            // rebuilds from a fresh snapshot.
            if (viewModel.fullScreenState.compareAndSet(current, next)) {
                break
            }
        }
    }
}
