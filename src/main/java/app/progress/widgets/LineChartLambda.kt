/*
 * Keeps the arguments for a LineChartWidget call so the chart can be passed around and drawn later
 * by invoking it inside a composition.
 */
package app.progress.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chart2.LineChartData

/**
 * Fields mirror LineChartWidget's parameter order; the three dates and the two Float bounds share
 * types, so swapping them would still compile.
 */
class LineChartLambda(
    private val modifier: Modifier,
    private val widgetId: String,
    private val visibleStartDate: java.time.LocalDate,
    private val visibleEndDate: java.time.LocalDate,
    private val referenceDate: java.time.LocalDate,
    private val lineChartData: LineChartData,
    private val minValue: Float,
    private val maxValue: Float,
    private val isAnimated: Boolean
) {
    @Composable
    operator fun invoke() {
        LineChartWidget(
            modifier,
            widgetId,
            visibleStartDate,
            visibleEndDate,
            referenceDate,
            lineChartData,
            minValue,
            maxValue,
            isAnimated
        )
    }
}
