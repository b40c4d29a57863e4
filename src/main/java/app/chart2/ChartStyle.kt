/*
 * Holds the drawing options for a chart's labels, grid lines, axis margins and axis label formats.
 */
package app.chart2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every field has a default, so ChartStyle() gives black 10 sp labels, four gray horizontal grid
 * lines at 0.4 alpha, and y-axis labels that pass each value through unchanged.
 */
data class ChartStyle(
    val labelColor: Color = Color.Black,
    val labelSize: TextUnit = 10.sp,
    val gridColor: Color = Color.Gray.copy(alpha = 0.4f),
    val gridStrokeWidth: Dp = 1.dp,
    val showHorizontalLines: Boolean = true,
    val horizontalLineCount: Int = 4,
    val showVerticalBorders: Boolean = true,
    val showInternalVerticalLines: Boolean = false,
    val axisMarginBottom: Dp = 40.dp,
    val axisMarginEnd: Dp = 36.dp,
    val axisMarginStart: Dp = 12.dp,
    val axisMarginTop: Dp = 0.dp,
    val xAxisLabelFormat: XAxisLabelFormat = XAxisLabelFormat.DAY_AND_MONTH,
    val xAxisLabelCount: Int = 4,
    val showXAxisLabels: Boolean = true,
    val showYAxisLabels: Boolean = true,
    val yAxisLabelFormat: (Any?) -> Any? = { yValue -> yValue }
)
