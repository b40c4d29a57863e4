/*
 * Builds the progress chart's UI state from chart entries and writes it into the view model's
 * _chartUiState. The entries are first narrowed to an inclusive date window. The selected tab then
 * picks the branch: weight tabs get fixed no-data texts, body tabs get a unit and a label for the
 * selected point, and any other tab leaves the state unchanged.
 */
package app.progress.chart

import app.chart2.ChartEntry
import app.chart2.TimeRange
import app.widgets.MacroType
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DraletoComposeChartData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import java.time.LocalDate

suspend fun loadChartDataCoroutine(
    chartData: List<ChartEntry>,
    viewModel: ProgressTrackerViewModel,
    chartMode: Int,
    selectedTab: String,
    selectedPoint: ChartEntry?,
    lineDisplayState: TimeRange,
    isRestDay: Boolean,
    actualStartDate: LocalDate,
    endDate: LocalDate
) = coroutineScope {
    // Weight keys are checked before the body widgets, so a key found in both lists takes the
    // weight branch.
    val listWeight = listOf(
        MacroType.TRUE_WEIGHT,
        MacroType.WEIGHT
    )

    val listBody = MacroType.getZalreTecWidgets()

    // Both bounds are inclusive. The filtered list only feeds the big-view flag, while the
    // selection label below reads the full chartData.
    val filteredData = chartData.filter {
        (it.xValue >= actualStartDate) &&
                (it.xValue <= endDate)
    }
    if (listWeight.map { it.key }.contains(selectedTab)) {
        val massUnit = viewModel.extraUiState.value.massUnit
        val subtitle =
            viewModel.context.getString(R.string.no_data_to_display_chart)
        val comment =
            viewModel.context.getString(R.string.register_food_daily_record_to_see_your_chart)

        // Weight tabs get no bottom label here. The ninth argument is true only when no entry
        // falls in the date window and chartMode is 0.
        val newState = DraletoComposeChartData(
            "",
            massUnit,
            "",
            massUnit,
            subtitle,
            comment,
            null,
            null,
            filteredData.isEmpty() && chartMode == 0,
            false
        )
        viewModel._chartUiState.update { newState }
    } else if (listBody.map { it.key }.contains(selectedTab)) {
        // For example "fatPercentage" shows "%", "leanBodyMass" reuses the mass unit, and every
        // other body key gets the length unit.
        val unit = when (selectedTab) {
            "fatPercentage" -> "%"
            "leanBodyMass" -> viewModel.extraUiState.value.massUnit
            else -> viewModel.extraUiState.value.lenghtUnit
        }

        // indexOf finds the point by equality in the unfiltered chartData. It gives -1 when the
        // point is absent or nothing is selected.
        val selectedItemPosition =
            if (selectedPoint?.xValue != null) chartData.indexOf(selectedPoint) else -1

        // A position of 0 or -1 means there is no earlier entry, so the label falls through to the
        // single-point case below.
        val previousPoint =
            if (selectedPoint?.xValue != null && selectedItemPosition > 0)
                chartData.getOrNull(selectedItemPosition - 1)
            else null

        val bottomLabel = when {
            previousPoint != null -> {
                // The !! cannot throw, because previousPoint is only set when selectedPoint had a
                // non-null xValue. Only the first y value of each entry is compared, so entries
                // need at least one. For example, 72.4 selected after 73.0 gives -0.6.
                val diff =
                    selectedPoint!!.yValuesData[0].yValue - previousPoint.yValuesData[0].yValue
                val context = viewModel.context

                // Only a non-negative difference gets an explicit "+", so a difference of exactly
                // 0 is still shown with a plus sign. The unit follows after a space, and
                // decimalsForKey sets the number of decimals for the tab.
                when (lineDisplayState) {
                    TimeRange.DAY -> {
                        if (diff >= 0)
                            context.getString(R.string.you_get, "+${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                        else
                            context.getString(R.string.you_get, "${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    }

                    TimeRange.WEEK -> {
                        if (diff >= 0)
                            context.getString(R.string.you_got, "+${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                        else
                            context.getString(R.string.you_got, "${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    }

                    TimeRange.MONTH -> {
                        // Month view is the only range where the rest-day flag changes the
                        // wording, switching to the rest-day average string.
                        if (isRestDay) {
                            if (diff >= 0)
                                context.getString(R.string.you_got_average_on_rest_days, "+${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                            else
                                context.getString(R.string.you_got_average_on_rest_days, "${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                        } else {
                            if (diff >= 0)
                                context.getString(
                                    R.string.you_got,
                                    "+${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit"
                                )
                            else
                                context.getString(
                                    R.string.you_got,
                                    "${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit"
                                )
                        }
                    }

                    TimeRange.YEAR -> {
                        if (diff >= 0)
                            context.getString(R.string.you_get, "+${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                        else
                            context.getString(R.string.you_get, "${UnitConverter.formatNumber(diff, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    }
                    // The other periods get no label.
                    else -> null
                }
            }

            // Reached when a point is selected but has no predecessor, such as the first entry.
            // Its own first y value is shown, always with a "+" prefix, using the same string per
            // range as above.
            selectedPoint != null -> {
                val monthLabel = selectedPoint.yValuesData[0].yValue
                val context = viewModel.context
                when (lineDisplayState) {
                    TimeRange.DAY -> context.getString(R.string.you_get, "+${UnitConverter.formatNumber(monthLabel, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    TimeRange.WEEK -> context.getString(R.string.you_got, "+${UnitConverter.formatNumber(monthLabel, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    TimeRange.MONTH -> {
                        if (isRestDay)
                            context.getString(R.string.you_got_average_on_rest_days, "+${UnitConverter.formatNumber(monthLabel, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                        else
                            context.getString(R.string.you_got, "+${UnitConverter.formatNumber(monthLabel, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    }
                    TimeRange.YEAR -> context.getString(R.string.you_get, "+${UnitConverter.formatNumber(monthLabel, ProgressTrackerViewModel.decimalsForKey(selectedTab))} $unit")
                    // The other periods get no label.
                    else -> null
                }
            }

            else -> null
        }

        val title = ""
        val leftUnit = unit
        val rigthUnit = unit
        val description =
            ""
        val comment =
            ""
        val textBelow = bottomLabel
        val isBigView = filteredData.isEmpty() && chartMode == 0

        // textBelow stays null when nothing is selected or the range is not one of the four
        // handled ones.
        val newState = DraletoComposeChartData(
            title,
            leftUnit,
            "",
            rigthUnit,
            description,
            comment,
            null,
            textBelow,
            isBigView,
            false
        )

        // The whole state is replaced, so a label left over from an earlier selection is cleared
        // whenever bottomLabel is null.
        viewModel._chartUiState.update { newState }

    }


}
