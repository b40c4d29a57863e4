package app.chart2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// The prepared series as the line chart's drawer (LineChartDrawer) reads it.

/**
 * The main line's points: each of [ChartDrawingData.mainPoints] as a point's y (canvas pixels);
 * x is 0, since the drawer maps x from each entry's day.
 */
val ChartDrawingData.points: List<Offset> get() = mainPoints.map { Offset(0f, it) }

/** Where the x-axis labels start: right of the area the y axis takes ([ChartDrawingData.yAxisWidth]). */
val ChartDrawingData.labelsStartX: Float get() = yAxisWidth

/** The line through [points] with its gradient fill down to [bottomY] ([drawSmoothLine]). */
fun DrawScope.drawLineWithGradient(points: List<Offset>, lineColor: Color, fillColors: List<Color>, bottomY: Float) =
    drawSmoothLine(ArrayList(points), lineColor, fillColors, bottomY)

/** [drawSelectionIndicator] for points kept in a read-only list. */
fun DrawScope.drawSelectionIndicator(
    index: Int,
    points: List<Offset>,
    comparisonPoints: List<Offset>?,
    bottomY: Float,
    glowColor: Color,
    lineColor: Color
) = drawSelectionIndicator(index, ArrayList(points), comparisonPoints?.let { ArrayList(it) }, bottomY, glowColor, lineColor)
