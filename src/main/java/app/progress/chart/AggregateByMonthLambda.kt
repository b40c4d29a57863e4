/*
 * Rebuilds the full-screen chart series from one list of daily records and hands each series to
 * the view model. invoke first builds every series (one per supported metric, then water, steps,
 * sleep and food quality) and only afterwards applies them. All the updates run against one copy
 * of the current full-screen state. Steps is the only series that also gets a monthly aggregate
 * passed alongside it.
 */
package app.progress.chart

import app.chart2.LineChartData
import app.compose3.StringFormatter

class AggregateByMonthLambda(
        private val dailyRecords: List<*>,
        private val viewModel: ProgressTrackerViewModel,
)
{

    suspend operator fun invoke(){

        StringFormatter.logWithCount(dailyRecords.size, "set fullScreenCharData for dailyRecords -> ", "aggregateByMonth")

        // LinkedHashMap keeps insertion order, so the widgets below are updated in the same order
        // as supportedMetrics.
        val updatedMetrics = LinkedHashMap<String, LineChartData>()
        for (metricKey in viewModel.supportedMetrics) {
            val metricSeries = viewModel.buildWidgetSeries(
                metricKey,
                viewModel.extraUiState.value,
                dailyRecords,
            )
            updatedMetrics[metricKey] = metricSeries
        }
        val waterSeries = viewModel.buildWidgetSeries(
            "water",
            viewModel.extraUiState.value,
            dailyRecords,
        )
        val stepsSeries = viewModel.buildStepsSeries(dailyRecords)
        val sleepSeries = ProgressTrackerViewModel.buildSleepSeries(dailyRecords)
        val foodQuality100 = viewModel.buildFoodQualitySeries(dailyRecords)

        val current = viewModel.fullScreenState.value
        // Every update call below receives this same copy, taken once before any of them runs.
        val baseState = current.copy()
        for ((key, series) in updatedMetrics) {
            viewModel.updateFullScreenWidget(baseState, key, series)
        }
        viewModel.updateFullScreenWidget(baseState, "water", waterSeries)
        viewModel.updateFullScreenChart(baseState, "steps", stepsSeries, viewModel.aggregateByMonth(stepsSeries, "steps"))
        viewModel.updateFullScreenWidget(baseState, "sleep", sleepSeries)
        viewModel.updateFullScreenWidget(baseState, "foodQuality", foodQuality100)
    }
}
