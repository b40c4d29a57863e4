/*
 * Moves the full-screen chart's selected date range, either to an explicit start/end pair or to a
 * labelled period from the range map of the current view mode. All work happens inside one update
 * of fullScreenState, and any path that finds nothing to select returns the state unchanged. With
 * forward null, the new label is matched against the old selection according to the viewMode
 * argument. With forward true or false, the selection steps one label along the sorted keys.
 * Navigation flags are then recomputed from the new label's position, except in CUSTOM mode.
 */
package app.progress.chart

import app.notifications4.DateUtils
import app.widgets.ChartViewMode
import collections.ListUtils2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.RangeDateChartUiState
import java.time.LocalDate
import java.time.temporal.WeekFields
import kotlinx.coroutines.flow.update

class SelectRangeDateLambda  (
    private val viewModel: ProgressTrackerViewModel,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?,
    private val forward: Boolean?,
    private val viewMode: ChartViewMode?
){
    suspend operator fun invoke(){
        viewModel.fullScreenState.update { state ->
            if (state.selectedRangeDate == null) return@update state
            // An explicit range wins over forward and viewMode. Its label is the two
            // long-formatted dates joined by " - ", and both navigation flags are set false.
            if(startDate!=null && endDate!=null){
                val currentWeek = "${DateUtils.formatDateLong(startDate,viewModel.context,viewModel.extraUiState.value.userLanguage)} - ${
                    DateUtils.formatDateLong(endDate,viewModel.context,viewModel.extraUiState.value.userLanguage)
                }"
                return@update state.copy(
                    selectedRangeDate = Pair(currentWeek, RangeDateChartUiState(
                        startDate = startDate,
                        endDate= endDate,
                    )),
                    canNavigateForward = false,
                    canNavigateBackwards = false
                )

            }
            else{
                // Keys and map come from state.viewMode. Any other mode yields nulls, so the check
                // below returns the state unchanged.
                val (sortedRangeKeys, rangeMap) = when (state.viewMode) {
                    null, ChartViewMode.WEEKLY -> Pair(
                        ListUtils2.sortedList(state.mapRangeWeeks.keys), state.mapRangeWeeks)

                    ChartViewMode.MONTHLY -> Pair(
                        ListUtils2.sortedList(state.mapRangeMonths.keys), state.mapRangeMonths)

                    ChartViewMode.YEARLY -> Pair(
                        ListUtils2.sortedList(state.mapRangeYears.keys), state.mapRangeYears)

                    else -> Pair(null, null)
                }

                if (sortedRangeKeys.isNullOrEmpty() || rangeMap == null) return@update state

                val labelToSelect = if (forward == null) {
                    // Pick the range that matches the previously selected period of the former view mode
                    when (state.viewMode) {
                        null, ChartViewMode.WEEKLY -> if (viewMode == ChartViewMode.YEARLY) {
                            val endYear = state.selectedRangeDate?.second?.endDate?.year?.toString() ?: ""
                            // Takes the latest sorted key containing the end year, for example the
                            // last key containing "2024" when the old range ended in 2024, and
                            // falls back to the last key.
                            sortedRangeKeys.lastOrNull { it.contains(endYear) }
                                ?: ListUtils2.lastOf(sortedRangeKeys)
                        } else {
                            // Builds a "week_year" key from the old range's end date. For example,
                            // 2024-03-15 is ISO week 11, giving "11_2024". 2024-12-30 belongs to
                            // week-based year 2025, so the week of 2024-12-31 (week 1) is used
                            // instead, giving "1_2024".
                            val weekKey = state.selectedRangeDate?.second?.endDate?.let { rangeEnd ->
                                val weekFields = WeekFields.ISO
                                var week = rangeEnd.get(weekFields.weekOfWeekBasedYear())
                                val weekBasedYear = rangeEnd.get(weekFields.weekBasedYear())
                                val year = rangeEnd.year
                                // Use the week of December 31 when the ISO week-based year differs from the calendar year
                                if (weekBasedYear != year) {
                                    week = LocalDate.of(year, 12, 31).get(weekFields.weekOfWeekBasedYear())
                                }
                                "${week}_$year"
                            } ?: ""
                            sortedRangeKeys.lastOrNull { it.contains(weekKey) }
                                ?: ListUtils2.lastOf(sortedRangeKeys)
                        }

                        // Here a yearly argument matches by end year, a weekly one matches by
                        // month, and any other value matches by end month name.
                        ChartViewMode.MONTHLY, ChartViewMode.YEARLY -> if (viewMode == ChartViewMode.YEARLY) {
                            val endYear = state.selectedRangeDate?.second?.endDate?.year?.toString() ?: ""
                            sortedRangeKeys.lastOrNull { it.contains(endYear) }
                                ?: sortedRangeKeys.firstOrNull()
                        } else if (viewMode == ChartViewMode.WEEKLY) {
                            val rangeStart = state.selectedRangeDate?.second?.startDate
                            // Tries an exact key such as "MARCH_2024" (enum month name plus year)
                            // first, then any key containing the start year, then the last key.
                            val monthKey = rangeStart?.let { "${it.month.name}_${it.year}" }
                            val startYear = rangeStart?.year?.toString() ?: ""
                            sortedRangeKeys.lastOrNull { it == monthKey }
                                ?: sortedRangeKeys.lastOrNull { it.contains(startYear) }
                                ?: ListUtils2.lastOf(sortedRangeKeys)
                        } else {
                            val endMonth = state.selectedRangeDate?.second?.endDate?.month?.name ?: ""
                            sortedRangeKeys.lastOrNull { it.contains(endMonth) }
                                ?: sortedRangeKeys.firstOrNull()
                        }

                        ChartViewMode.RANGE -> {
                            // Picks the earliest key containing the start year, else the first
                            // key.
                            val startYear = state.selectedRangeDate?.second?.startDate?.year?.toString() ?: ""
                            sortedRangeKeys.firstOrNull { it.contains(startYear) }
                                ?: sortedRangeKeys.firstOrNull()
                        }
                    }
                }
                else {
                    // Stepping needs the current label to be among the sorted keys. Otherwise
                    // nothing changes.
                    val currentLabel = state.selectedRangeDate?.first ?: return@update state
                    val currentIndex = sortedRangeKeys.indexOf(currentLabel)
                    if (currentIndex == -1) return@update state

                    // An index past either end is passed to ListUtils2.getOrNull, and a null
                    // result leaves the state unchanged.
                    val nextIndex = if (forward) currentIndex + 1 else currentIndex - 1
                    ListUtils2.getOrNull(nextIndex, sortedRangeKeys)
                }

                if (labelToSelect == null) return@update state
                val selectedRangeDate = rangeMap[labelToSelect] ?: return@update state
                // The position of the chosen label drives the flags. For example, with 5 keys and
                // newIndex 4, forward is false and backwards is true.
                val newIndex = sortedRangeKeys.indexOf(labelToSelect)

                // CUSTOM keeps whatever navigation flags the state already had.
                if(state.viewMode == ChartViewMode.CUSTOM){
                    state.copy(
                        selectedRangeDate = Pair(labelToSelect, selectedRangeDate)
                    )
                }
                else {
                    state.copy(
                        selectedRangeDate = Pair(labelToSelect, selectedRangeDate),
                        canNavigateForward = newIndex < sortedRangeKeys.size - 1,
                        canNavigateBackwards = newIndex > 0
                    )
                }
            }
        }
    }
}
