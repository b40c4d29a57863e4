/*
 * Bundles the sizes, texts, colors and flags of the weight chart and, when invoked inside a
 * composition, forwards all seventeen to v_2.G in declaration order.
 */
package app.progress.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.common.reflect.v_2

class WeightChartDrawer(
    val chartWidth: Float,
    val chartHeight: Float,
    val chartPadding: Float,
    val rangeStartText: String,
    val rangeEndText: String,
    val rangeMidText: String,
    val currentWeightText: String,
    val theme: Modifier,
    val pointColor: Color,
    val lineColor: Color,
    val gridColor: Color,
    val fillColor: Color,
    val labelColor: Color,
    val strokeWidth: Float,
    val cornerRadius: Float,
    val pointRadius: Float,
    val showLabels: Boolean
) {
    @Composable
    operator fun invoke() = v_2.G(
        chartWidth,
        chartHeight,
        chartPadding,
        rangeStartText,
        rangeEndText,
        rangeMidText,
        currentWeightText,
        theme,
        pointColor,
        lineColor,
        gridColor,
        fillColor,
        labelColor,
        strokeWidth,
        cornerRadius,
        pointRadius,
        showLabels
    )
}
