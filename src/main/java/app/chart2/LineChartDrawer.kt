/*
 * Draws the line chart's series and its x-axis labels into a DrawScope. The function object is
 * given the precomputed drawing data and the current animation and drag state. Both passes are
 * shifted sideways by the same offset, which is the live drag offset while dragging and the
 * animated swipe offset otherwise. The first pass is clipped at chartStartXPx. It maps each
 * entry's date to x, takes y from the precomputed series points, and then draws the filled line,
 * the end marker and any selection indicator. The second pass, clipped at labelsStartX, draws the
 * axis labels with at most one of them highlighted.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import java.time.LocalDate

class LineChartDrawer(
    private val seriesData: ChartDrawingData?,
    private val leftPaddingPx: Float,
    private val maxEpochDay: Float,
    private val minEpochDay: Float,
    private val yAxisAnimationProgress: Animatable<Float, *>,
    private val swipeOffsetXPx: Animatable<Float, *>,
    private val chartStartXPx: Float,
    private val isDragging: MutableState<Boolean>,
    private val rawDragOffset: MutableFloatState,
    private val lineChartData: LineChartData,
    private val lineColor: Color,
    private val fillColor: Color,
    private val yOffsetPx: Float,
    private val highlightState: SelectionState,
    private val textColor: Color,
    private val xScale: Float,
    private val selectedDate: LocalDate,
    private val showMonthlyLabels: Boolean,
    private val xAxisLabelsAlpha: Animatable<Float, *>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // With no precomputed series nothing is drawn, not even the labels.
        val seriesData = this.seriesData ?: return
        val chartHeight = drawScope.size.height - leftPaddingPx
        // At least one day, so the x mapping never divides by zero
        val epochRange = (maxEpochDay - minEpochDay).coerceAtLeast(1f)
        // Pushes the line down while the y-axis entry animation is still running
        val clipWidth = (1f - yAxisAnimationProgress.value) * chartHeight
        // While dragging, the raw offset is used so the chart follows the finger directly. After
        // release, the animated offset takes over.
        val dragOffset = if (isDragging.value) rawDragOffset.floatValue else swipeOffsetXPx.value

        drawScope.clipRect(left = chartStartXPx) {
            translate(left = dragOffset) {
                // seriesData.points must hold at least as many items as there are entries, matched
                // by index. For example, with min 100, range 30, scale 300 and start 40, an entry
                // on day 115 is placed at x 190.
                val points = lineChartData.entries.mapIndexed { index, entry ->
                    Offset(
                        (entry.date.toEpochDay() - minEpochDay) / epochRange * xScale + chartStartXPx,
                        seriesData.points[index].y + clipWidth
                    )
                }
                // The fill gradient runs from fillColor down to a fully transparent copy of it.
                // The last argument is the same height that was computed as chartHeight.
                drawLineWithGradient(
                    points,
                    lineColor,
                    listOf(fillColor, fillColor.copy(alpha = 0f)),
                    size.height - leftPaddingPx
                )

                // Only the most recent point gets a marker; it is enlarged while selected
                val selectedIndex = highlightState.selectedIndex
                // listOfNotNull leaves nothing to draw when there are no entries.
                listOfNotNull(points.lastOrNull()).forEachIndexed { index, point ->
                    drawCircle(
                        color = lineColor,
                        radius = if (index == selectedIndex) 6f + yOffsetPx else yOffsetPx,
                        center = point
                    )
                }
                // An index of -1 means nothing is selected, the same value that
                // SelectionResetCollector checks for.
                if (highlightState.selectedIndex != -1) {
                    drawSelectionIndicator(
                        highlightState.selectedIndex,
                        points,
                        null,
                        size.height - leftPaddingPx,
                        lineColor,
                        textColor
                    )
                }
            }
        }

        // The labels have their own clip starting at labelsStartX but use the same drag shift, so
        // they scroll together with the line.
        drawScope.clipRect(left = seriesData.labelsStartX) {
            translate(left = dragOffset) {
                // The selected entry's date wins over the default date
                val focusDate = lineChartData.entries.getOrNull(highlightState.selectedIndex)?.date ?: selectedDate
                // With monthly labels, the first label in the focus date's month and year is
                // highlighted, or none if no label falls in that month. Otherwise the focus date's
                // own epoch day is highlighted.
                val highlightedEpochDay = if (showMonthlyLabels) {
                    seriesData.xAxisLabels.firstOrNull {
                        val labelDate = LocalDate.ofEpochDay(it.epochDay)
                        labelDate.month == focusDate.month && labelDate.year == focusDate.year
                    }?.epochDay
                } else {
                    focusDate.toEpochDay()
                }
                // Label positions use the same epoch-to-x mapping as the line points, and the
                // labels fade with xAxisLabelsAlpha.
                drawXAxisLabels(
                    seriesData.xAxisLabels,
                    highlightedEpochDay,
                    leftPaddingPx,
                    EpochToXMapper(minEpochDay, epochRange, chartStartXPx, xScale),
                    xAxisLabelsAlpha.value
                )
            }
        }
    }
}
