/*
 * Packages a full set of bar-chart arguments into a function object of the composable-lambda shape
 * (Composer?, Int) -> Unit, so the chart can be handed around as content and drawn later. The
 * constructor captures every value once, and each invocation forwards all of them unchanged to
 * BarChart by name, so repeated invocations make the same call until a new instance is built with
 * new values.
 */
package app.chart2

import androidx.compose.runtime.Composer
import app.widgets.ChartViewMode
import java.time.LocalDate
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Each constructor value maps one-to-one onto the BarChart parameter of the same name; a new chart
 * option has to be added both here and in the call below, or it never reaches BarChart.
 */
private class ChartContentLambda(
private val chartModifier: Modifier,
private val barChartData: LineChartData,
private val barWidth: Float,
private val barSpacing: Float,
private val cornerRadius: Float,
private val isInteractive: Boolean,
private val onValueChange: (DateForecastData, Rating?) -> Unit,
private val showLabels: Boolean,
private val initialIndex: Int,
private val durationMillis: Long,
private val startDate: LocalDate,
private val visibleStartDate: LocalDate,
private val visibleEndDate: LocalDate,
private val showHeader: Boolean,
private val widgetId: String,
private val onBarClick: ((ChartEntry) -> Unit)?,
private val isEnabled: Boolean,
private val isSelected: Boolean,
private val headerHeight: Float,
private val hasIndicator: Boolean,
private val chartColors: TextStyle2?,
private val textStyle: Dp,
private val dimensions: ChartSelection,
private val isVisible: Boolean,
private val showGrid: Boolean,
private val showTitle: Boolean,
private val borderStroke: ChartViewMode,
private val isHorizontal: Boolean,
private val isDark: Boolean,
private val maxBars: Int,
private val legendConfig: LegendConfig,
private val selectedBar: Boolean?
) : (Composer?, Int) -> Unit {
    /**
     * Neither the Composer nor the int argument is passed on; BarChart sees only the captured
     * values, and its result becomes this function's result.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) = BarChart(
        chartModifier = chartModifier,
        barChartData = barChartData,
        barWidth = barWidth,
        barSpacing = barSpacing,
        cornerRadius = cornerRadius,
        isInteractive = isInteractive,
        onValueChange = onValueChange,
        showLabels = showLabels,
        initialIndex = initialIndex,
        durationMillis = durationMillis,
        startDate = startDate,
        visibleStartDate = visibleStartDate,
        visibleEndDate = visibleEndDate,
        showHeader = showHeader,
        widgetId = widgetId,
        onBarClick = onBarClick,
        isEnabled = isEnabled,
        isSelected = isSelected,
        headerHeight = headerHeight,
        hasIndicator = hasIndicator,
        chartColors = chartColors,
        textStyle = textStyle,
        dimensions = dimensions,
        isVisible = isVisible,
        showGrid = showGrid,
        showTitle = showTitle,
        borderStroke = borderStroke,
        isHorizontal = isHorizontal,
        isDark = isDark,
        maxBars = maxBars,
        legendConfig = legendConfig,
        selectedBar = selectedBar
    )
}
