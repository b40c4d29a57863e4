/*
 * Starts a background chart load for the progress tracker, but only when loading is not skipped
 * and a view model exists. invoke checks those two guards and puts an empty chart in place of a
 * missing primary layout. It then hands both layouts, the period and the date range to
 * ChartDataLoader on the view model's own scope.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.lifecycle.viewModelScope
import app.chart2.LineChartData
import app.chart2.TimeRange
import app.progress.chart.ChartDataLoader
import app.progress.chart.ProgressTrackerViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartDataLoadCoroutine(
    val shouldSkip: Boolean,
    val viewModel: ProgressTrackerViewModel?,
    val primaryLayout: LineChartData?,
    val secondaryLayout: LineChartData?,
    val chartPeriod: TimeRange,
    val startDate: LocalDate,
    val endDate: LocalDate,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!shouldSkip) {
            if (viewModel != null) {
                // A null primary layout becomes a chart with no entries, so the loader always gets
                // a non-null widget layout. The comparison layout can still be null.
                val widgetLayout = primaryLayout ?: LineChartData(emptyList())
                // The load runs on viewModelScope with Dispatchers.Default, so invoke returns
                // without waiting for it, and the load's lifetime follows the view model.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    ChartDataLoader.loadChartDataWithDateRange(
                        widgetLayout = widgetLayout,
                        comparisonLayout = secondaryLayout,
                        viewModel = viewModel,
                        selectedPeriod = chartPeriod,
                        startDate = startDate,
                        endDate = endDate,
                    )
                }
            }
        }
    }
}
