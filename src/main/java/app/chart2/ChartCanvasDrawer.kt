/*
 * Draws one frame of a scrollable multi-line chart onto a Compose DrawScope, in this order:
 * horizontal grid lines with value labels at the right, vertical borders, line paths, dots for
 * each entry, highlighted dots for the selected entry, and date labels under the plot. Because
 * later steps paint over earlier ones, the selection sits above the plain dots. One horizontal
 * canvas offset, built from the period start, the chart start date and the drag animation, shifts
 * paths, dots and labels together. Values map linearly from yMin..yMin+yRange onto the plot band.
 * Each call also writes the current units-per-day into the shared zoom state.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * Implements (DrawScope) -> Unit, so an instance can be passed wherever a draw lambda is expected;
 * the paths in range, lineConfigs, lineStrokeWidths, cachedPathEffects and pointConfigs are all
 * read with the same line index, and each entry's yValues uses that index too.
 */
internal class ChartCanvasDrawer(
    private val range: Pair<List<Path>, Number>?,
    private val visibleEntries: List<ChartEntry>,
    private val chartState: PeriodSelectionState,
    private val startValue: Float,
    private val scrollAnim: Animatable<Float, AnimationVector1D>,
    private val offsetX: Float,
    private val topPadding: Float,
    private val startDate: LocalDate,
    private val dragOffsetAnim: Animatable<Float, AnimationVector1D>,
    private val config: ChartStyle,
    private val lineStartX: Float,
    private val strokeWidth: Float,
    private val canvasPaddingY: Float,
    private val xAxisLabels: List<Pair<LocalDate, String>>,
    private val yMin: Float,
    private val yRange: Float,
    private val textMeasurer: TextMeasurer,
    private val lineConfigs: List<LineConfig>,
    private val lineStrokeWidths: ArrayList<Float>,
    private val cachedPathEffects: List<PathEffect?>,
    private val pointConfigs: ArrayList<AnimateEntryConfig>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // With no range there are no paths and no scale, so the frame stays empty.
        val (paths, unitsPerDay) = range ?: return
        // Nothing to draw while there are no entries and the scroll sits at its start value
        if (visibleEntries.isEmpty() && chartState.barPosition.intValue == 0 && startValue == scrollAnim.value) {
            return
        }
        val unitsPerDayF = unitsPerDay.toFloat()
        // This is a side effect on shared state: every draw stores the scale it used, so other
        // readers of zoom see the last drawn value.
        chartState.zoom.floatValue = unitsPerDayF
        // offsetX is treated as the space reserved below the plot, and topPadding as the space
        // above it.
        val plotHeight = scope.size.height - offsetX - topPadding
        val periodOffset = chartState.minScale.floatValue.toLong()
        // minScale is truncated to whole days. For example, a period starting 10 days after
        // startDate at 20 units per day gives -(10) * 20 = -200, which shifts the content 200
        // pixels to the left.
        val entryOffset = -(periodOffset - startDate.toEpochDay()) * unitsPerDayF
        val canvasOffset = entryOffset + dragOffsetAnim.value
        with(config) {
            if (showHorizontalLines) {
                for (i in 0 until horizontalLineCount) {
                    // The values are spread evenly over the range. With 5 lines, yMin 0 and yRange
                    // 100, this gives 0, 25, 50, 75 and 100.
                    val value = yMin + (yRange / (horizontalLineCount - 1)) * i
                    // This inverts the axis because screen y grows downward: the value yMin lands
                    // at the plot bottom (topPadding + plotHeight), and yMin + yRange lands at
                    // topPadding.
                    val y = topPadding + plotHeight - ((value - yMin) / yRange) * plotHeight
                    scope.drawLine(
                        color = gridColor,
                        start = Offset(lineStartX, y),
                        end = Offset(scope.size.width - canvasPaddingY, y),
                        strokeWidth = strokeWidth
                    )
                    if (config.showYAxisLabels) {
                        val label = config.yAxisLabelFormat(value).toString()
                        val layout = textMeasurer.measure(
                            text = label,
                            style = TextStyle(
                                color = config.labelColor,
                                fontSize = config.labelSize
                            )
                        )
                        // The label sits 4dp to the right of the plot's right edge and is lifted
                        // 10dp, so it lines up roughly with its grid line.
                        scope.drawText(
                            textLayoutResult = layout,
                            topLeft = Offset(
                                scope.size.width - canvasPaddingY + with(scope) { 4.dp.toPx() },
                                y - with(scope) { 10.dp.toPx() }
                            )
                        )
                    }
                }
            }
            if (config.showVerticalBorders) {
                // Left border
                scope.drawLine(
                    color = gridColor,
                    start = Offset(lineStartX, topPadding),
                    end = Offset(lineStartX, topPadding + plotHeight),
                    strokeWidth = strokeWidth
                )
                // Right border
                scope.drawLine(
                    color = gridColor,
                    start = Offset(scope.size.width - canvasPaddingY, topPadding),
                    end = Offset(scope.size.width - canvasPaddingY, topPadding + plotHeight),
                    strokeWidth = strokeWidth
                )
            }
        }
        // Line paths, clipped to the plot area
        scope.clipRect(
            left = lineStartX,
            top = topPadding,
            right = scope.size.width - canvasPaddingY,
            bottom = topPadding + plotHeight
        ) {
            // Only the paths are shifted by the scroll offset; the clip above keeps the shifted
            // lines inside the plot band.
            translate(left = canvasOffset) {
                paths.indices.reversed().forEach { index ->
                    scope.drawPath(
                        path = paths[index], color = lineConfigs[index].color,
                        style = Stroke(
                            width = lineStrokeWidths[index],
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round,
                            pathEffect = cachedPathEffects[index]
                        )
                    )
                }
            }
        }
        // Entry dots
        scope.translate(left = canvasOffset) {
            lineConfigs.indices.reversed().forEach { entryIndex ->
                val lineConfig = lineConfigs[entryIndex]
                // pointConfigs must have at least as many items as lineConfigs, or this lookup
                // fails.
                val pointConfig = pointConfigs[entryIndex]
                // Entries with no y value for this line index are skipped by getOrNull.
                visibleEntries.forEach { entry ->
                    entry.yValues.getOrNull(entryIndex)?.let { yv ->
                        val x = mapDateToX(
                            lineStartX,
                            startDate,
                            scale = unitsPerDayF,
                            date = entry.xValue.toEpochDay()
                        )
                        val y = topPadding + plotHeight - ((yv - yMin) / yRange) * plotHeight

                        val dotSize = pointConfig.dotRadius
                        val dotBorderSize = pointConfig.dotBorderWidth
                        // Inside translate, drawing at x appears on screen at x + canvasOffset, so
                        // x1 is the screen position used for the visibility test.
                        val x1 = x + canvasOffset
                        // 5.dp.value is the plain number 5, not converted to pixels, so the margin
                        // is the dot radius plus 5 pixels.
                        val delta = dotSize + 5.dp.value
                        // The culling margin lets a dot whose centre lies just outside the plot
                        // band still be drawn.
                        if (x1 < lineStartX - delta || (x1 > scope.size.width - canvasPaddingY + delta) || y < topPadding - delta || y > topPadding + plotHeight + delta) {
                            // Dot not visible
                        } else if (entry == chartState.selectedBar.value || !lineConfig.isDashed || dotSize <= 0.5f) {
                            // No point
                        } else {
                            // Draw the dot (fill)
                            scope.drawCircle(
                                color = pointConfig.dotColor,
                                radius = dotSize,
                                center = Offset(x, y)
                            )
                            // Draw the dot border
                            scope.drawCircle(
                                color = pointConfig.dotBorderColor,
                                radius = pointConfig.dotRadius,
                                center = Offset(x, y),
                                style = Stroke(width = dotBorderSize)
                            )
                        }
                    }
                }
            }
        }
        // Highlighted dots of the selected entry
        chartState.selectedBar.value?.let { selected ->
            scope.translate(left = canvasOffset) {
                // This pass runs after the plain dots and follows the same reversed line order, so
                // highlighted dots cover anything beneath them.
                lineConfigs.indices.reversed().forEach { entryIndex ->
                    selected.yValues.getOrNull(entryIndex)?.let { yv ->
                        val pointConfig = pointConfigs[entryIndex]
                        val x = mapDateToX(
                            lineStartX,
                            startDate,
                            scale = unitsPerDayF,
                            date = selected.xValue.toEpochDay()
                        )
                        val y = topPadding + plotHeight - ((yv - yMin) / yRange) * plotHeight
                        val x1 = x + canvasOffset
                        val delta = pointConfig.selectedRingRadius + 5.dp.value
                        // This is the same visibility test as the plain dots, but written as an
                        // inclusive range using the selected ring's radius as the margin.
                        if (x1 >= lineStartX - delta && x1 <= scope.size.width - canvasPaddingY + delta && y >= topPadding - delta && y <= topPadding + plotHeight + delta) {
                            scope.drawCircle(
                                color = pointConfig.selectedRingColor,
                                radius = pointConfig.selectedRingRadius,
                                center = Offset(x, y)
                            )
                            // The inner dot is drawn second, so it sits over the ring's centre.
                            scope.drawCircle(
                                color = pointConfig.selectedDotColor,
                                radius = pointConfig.selectedDotRadius,
                                center = Offset(x, y)
                            )
                        }
                    }
                }
            }
        }
        val showXAxisLabels = config.showXAxisLabels
        if (showXAxisLabels) {
            // This counts the labels whose screen x lies within 100 pixels of either plot edge.
            // The count only decides whether the edge labels get pulled inside.
            val visibleLabelCount = xAxisLabels.count { (date, _) ->
                val x = mapDateToX(
                    lineStartX,
                    startDate,
                    scale = unitsPerDayF,
                    date = date.toEpochDay()
                ) + canvasOffset
                x >= lineStartX - 100f && x <= scope.size.width - canvasPaddingY + 100f
            }
            scope.clipRect(
                left = lineStartX,
                top = 0f,
                right = scope.size.width - canvasPaddingY,
                bottom = scope.size.height
            ) {
                // The labels scroll with the content; the clip spans the full canvas height but
                // only the plot's width.
                translate(left = canvasOffset) {
                    for ((date, label) in xAxisLabels) {
                        val x = mapDateToX(
                            lineStartX,
                            startDate,
                            scale = unitsPerDayF,
                            date = date.toEpochDay()
                        )
                        val x1 = x + canvasOffset
                        if (x1 >= lineStartX - 100f && x1 <= scope.size.width - canvasPaddingY + 100f && showXAxisLabels) {
                            val layout = textMeasurer.measure(
                                text = label,
                                style = TextStyle(
                                    color = config.labelColor,
                                    fontSize = config.labelSize
                                )
                            )
                            val textWidth = layout.size.width
                            // textWidth is an Int, so the halving is integer division: a 41-pixel
                            // label is centred using 20.
                            var labelX = x - textWidth / 2
                            // With few labels, keep the edge labels inside the plot area
                            if (visibleLabelCount <= 3) {
                                if (x1 - textWidth / 2 < lineStartX) {
                                    // This puts the label's left edge exactly at lineStartX on
                                    // screen. For example, with lineStartX 40, x1 50 and width 40,
                                    // the label would start at 30, so it is moved to start at 40.
                                    labelX = x - (x1 - lineStartX)
                                } else if (textWidth / 2 + x1 > scope.size.width - canvasPaddingY) {
                                    // This puts the label's right edge at the plot's right edge on
                                    // screen: labelX + canvasOffset works out to width -
                                    // canvasPaddingY - textWidth.
                                    labelX = scope.size.width - canvasPaddingY - x1 + (x - textWidth)
                                }
                            }
                            scope.drawText(
                                textLayoutResult = layout,
                                topLeft = Offset(labelX, topPadding + plotHeight + 8.dp.toPx())
                            )
                        }
                    }
                }
            }
        }
    }
}
