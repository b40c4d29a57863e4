/*
 * Paints a bar chart onto a Compose DrawScope in a single pass. The class is itself a (DrawScope)
 * -> Unit, holds every drawing parameter and animation handle, and invoke does all the work. First
 * it works out the plot area from the padding and picks the entries that set the y scale, then
 * optionally draws dashed grid lines with step labels on the left or right. Next it builds a bar
 * width and an x-position function for the scale type, shifts and clips by the swipe offset, and
 * draws each entry as one colored bar or stacked segments, with optional value labels and icons.
 * Selection dims the other bars, and selection info is drawn last using the same x transform.
 */
package app.chart2
import com.dalrivo.technologies.Draleto.R
import app.chart2.ChartStyleType as CholesterolProperty

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.widgets.ChartViewMode
import com.bumptech.glide.formatBarValue
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Nothing is kept between draws except the constructor values. The Animatable parameters are read
 * through .value inside invoke, so each call reflects the current animation frame and recomputes
 * the whole layout.
 */
class BarChartCanvasPainter(
    val startPadding: Float,
    val endPadding: Float,
    val topPadding: Float,
    val bottomPadding: Float,
    val barChartData: LineChartData,
    val filterToVisibleRange: Boolean,
    val showStepLabels: Boolean,
    val stepCount: Int,
    val widgetId: String,
    val gridColor: Color,
    val textMeasurer: TextMeasurer,
    val labelColor: Color,
    val labelFontSize: TextUnit,
    val labelPosition: CholesterolProperty,
    val animatableRangeStart: Animatable<Float, AnimationVector1D>,
    val animatableRangeEnd: Animatable<Float, AnimationVector1D>,
    val scaleType: app.chart2.ChartSelection,
    val visibleStartDate: LocalDate,
    val visibleEndDate: LocalDate,
    val barGrowFraction: Float,
    val swipeOffsetXPx: Animatable<Float, *>,
    val showSelectionInfo: Boolean,
    val selectionState: SelectedEntryState,
    val useFallbackDate: Boolean,
    val fallbackDate: LocalDate?,
    val selectedItems: List<SelectedEntryItem>?,
    val xAxisLabelsAlpha: Animatable<Float, *>,
    val clipBarsToVisibleRange: Boolean,
    val yAxisAnimationProgress: Animatable<Float, *>,
    val context: Context,
    val defaultBarColor: Color,
    val barIconSpacing: androidx.compose.ui.unit.Dp?,
    val granularity: ChartViewMode?,
    val showDecimals: Boolean?,
    val textColor: Color,
    val labelLineHeight: TextUnit,
    val barWidth: Float,
    val barIconPaddingX: Float,
    val barIconPaddingY: Float,
    val barIconPainter: Painter
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // These local aliases rename constructor properties, and the code below uses the aliases.
        // barWidth, as compositionLocalResourcesIntegerArray, sets the icon's width.
        // barIconPaddingX, as compositionLocalResourcesAnyArray, sets the icon's height.
        val compositionLocalResourcesStringArray = textColor
        val compositionLocalResourcesT = labelLineHeight
        val compositionLocalResourcesIntegerArray = barWidth
        val compositionLocalResourcesAnyArray = barIconPaddingX
        val widgetZIndex = barIconPaddingY
        val data = barChartData
        val intValue = widgetId
        val textMeasurer = textMeasurer
        // These two aliases hold the animated range start and end, which are read below as the
        // window's start and end day values.
        val chartStartPaddingDp = animatableRangeStart
        val chartEndPaddingDp = animatableRangeEnd
        // labelOffsetY is the first visible date, not an offset. Together with lastVisibleDate it
        // bounds the inclusive visible range used for filtering and clipping.
        val labelOffsetY = visibleStartDate
        val lastVisibleDate = visibleEndDate
        val swipeOffsetXAnimatable = swipeOffsetXPx
        val selectedDate = fallbackDate
        val selectedLabelFadeAnimatable = xAxisLabelsAlpha
        val animatableYAxisScaleFactor = yAxisAnimationProgress
        val ctx = context
        val selectedPainter = barIconPainter

        val canvasWidth = drawScope.size.width
        val MAXEnd = drawScope.size.height
        // Despite their names, yAxisMarginStart is the plot width and yAxisMarginEnd the plot
        // height once padding is removed. For example, a 400 px canvas with 40 px and 20 px side
        // padding leaves 340 px of width.
        val yAxisMarginStart = canvasWidth - startPadding - endPadding
        val yAxisMarginEnd = MAXEnd - topPadding - bottomPadding
        // With no horizontal room nothing is drawn at all, which also keeps the bar widths derived
        // from this width from being zero or negative.
        if (yAxisMarginStart <= 0f) return



        // When filtering is on, only entries inside the inclusive visible range set the y scale.
        // If none fall inside, all entries are used, so the scale still reflects the data rather
        // than the 1.0 default.
        val filteredEntries = if (!filterToVisibleRange) {
            data.entries
        } else {
            val inRange = data.entries.filter { entry ->
                !entry.date.isBefore(labelOffsetY) && !entry.date.isAfter(lastVisibleDate)
            }
            if (inRange.isEmpty()) data.entries else inRange
        }



        // The minimum is computed but not used
        val minValue = filteredEntries.minOfOrNull { it.value }
        // Both maxima default to 1.0 on an empty list. The target maximum takes each entry's
        // targetValue, or its value when the target is null, so targets above the data still fit
        // on the axis.
        val rawMaxValue = filteredEntries.maxOfOrNull { it.value } ?: 1.0
        val maxTargetValue = filteredEntries.map { (it.targetValue ?: it.value).toDouble() }.maxOrNull() ?: 1.0
        val maxYValue = maxOf(rawMaxValue, maxTargetValue).toFloat()
        // The top gets 10 percent headroom. A maximum of 80 gives paddedMaxY 88, and because the
        // axis starts at 0 the range is also 88.
        val paddedMaxY = maxYValue * 1.1f
        var yAxisRange = paddedMaxY - 0f


        // The 0.1 floor keeps the range positive when every value is zero or below, so the step
        // size is never zero.
        if (yAxisRange < 0.1f) yAxisRange = 0.1f

        // At least two steps are required because the step size divides by stepCount - 1. For
        // example, a range of 88 with 5 steps puts lines at 0, 22, 44, 66 and 88, the last one at
        // the padded top.
        if (showStepLabels && stepCount > 1) {
            val stepSize = yAxisRange / (stepCount - 1)
            val dashEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

            // Logs the step size, tagged with the widget id, on every draw that shows step labels.
            Log.d("STEP_VALUE", "id: $intValue step -> $stepSize")

            for (i in 0 until stepCount) {
                val currentStepValue = i.toFloat() * stepSize + 0f
                val yInCanvas = app.chart2.scaleValue(paddedMaxY, yAxisRange, yAxisMarginEnd, currentStepValue)
                drawScope.drawLine(
                    color = gridColor,
                    start = Offset(startPadding, yInCanvas),
                    end = Offset(drawScope.size.width - endPadding, yInCanvas),
                    strokeWidth = with(drawScope) { 1.dp.toPx() },
                    pathEffect = dashEffect
                )
                // The first matching branch wins. Whole values with a step of at least 1 print as
                // integers, ranges of 100 or more round, steps under 10 and values under 1 show
                // one decimal, and anything else rounds. A step of 2.5 over a range of 10 gives 0,
                // 2.5, 5, 7.5 and 10.
                val stepLabelText = when {
                    (currentStepValue % 1f == 0f) && stepSize >= 1f -> currentStepValue.toInt().toString()
                    yAxisRange >= 100f -> currentStepValue.roundToInt().toString()
                    stepSize < 10f -> String.format(Locale.US, "%.1f", currentStepValue)
                    currentStepValue < 1f -> String.format(Locale.US, "%.1f", currentStepValue)
                    else -> currentStepValue.roundToInt().toString()
                }
                // Text alignment follows the side the labels sit on, so LEFT labels are
                // end-aligned toward the plot.
                val stepLabelStyle = TextStyle(
                    color = labelColor,
                    fontSize = labelFontSize,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = if (labelPosition == CholesterolProperty.LEFT) TextAlign.End else TextAlign.Start
                )
                val measuredLabel = textMeasurer.measure(text = stepLabelText, style = stepLabelStyle)
                // On the LEFT side the label ends 4 dp before the plot's start edge; otherwise it
                // starts 4 dp past the plot's end edge.
                val labelX = if (labelPosition == CholesterolProperty.LEFT) {
                    startPadding - measuredLabel.size.width - with(drawScope) { 4.dp.toPx() }
                } else {
                    drawScope.size.width - endPadding + with(drawScope) { 4.dp.toPx() }
                }
                // Subtracting half the measured height centers the label vertically on its grid
                // line.
                val labelY = yInCanvas - (measuredLabel.size.height / 2)
                drawScope.drawText(textLayoutResult = measuredLabel, topLeft = Offset(labelX, labelY))
            }
        }

        val safeChartStartPadding = chartStartPaddingDp.value
        val safeChartEndPadding = chartEndPaddingDp.value
        val totalWindowDurationDays = safeChartEndPadding - safeChartStartPadding
        // The span is floored at 1, so the duration passed to the day-based x transform is at
        // least one day.
        val safeTotalWindowDurationDays = if (totalWindowDurationDays < 1f) 1f else totalWindowDurationDays


        // Calculate bar values for the animation
        val seedBarValue: Float
        val barPositionTransform: (floatDayValueInsideChartWindow: Float) -> Float

        // scaleType's ordinal picks the layout. Ordinal 0 divides the width by the inclusive day
        // count between the visible dates, ordinal 1 divides it into twelve slots, and any other
        // ordinal throws.
        when (scaleType.ordinal) {
            0 -> {
                // Counting is inclusive: the 1st to the 7th of a month gives 6 + 1 = 7 days. A 350
                // px plot then yields 50 px per day, and a grow fraction of 0.8 draws 40 px bars.
                val totalDays = java.time.temporal.ChronoUnit.DAYS.between(labelOffsetY, lastVisibleDate) + 1f
                val unAnimatedBarWidth = yAxisMarginStart / totalDays
                // barGrowFraction is clamped to 0.1..1, so a bar is never narrower than a tenth of
                // its slot and never wider than the slot.
                seedBarValue = unAnimatedBarWidth * barGrowFraction.coerceIn(0.1f, 1f)
                // The transform's start is placed half a slot inside the plot edge, and its width
                // is one slot narrower than the plot.
                barPositionTransform = AxisLabelFunction(
                    chartStartDayValue = safeChartStartPadding,
                    chartDurationDays = safeTotalWindowDurationDays,
                    startXValue = startPadding + (unAnimatedBarWidth / 2f),
                    visibleChartWidthPx = yAxisMarginStart - unAnimatedBarWidth,
                    mode = 0
                )
            }
            1 -> {
                // Twelve equal slots: a 360 px plot gives 30 px per slot, and each bar is 30 px
                // times the clamped grow fraction.
                val widthPerMonth = yAxisMarginStart / 12f
                seedBarValue = widthPerMonth * barGrowFraction.coerceIn(0.1f, 1f)
                barPositionTransform = AxisLabelFunction(
                    chartStartDayValue = startPadding,
                    chartDurationDays = widthPerMonth,
                    startXValue = safeChartStartPadding,
                    visibleChartWidthPx = yAxisMarginStart,
                    mode = 1
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Bars
        drawScope.translate(left = swipeOffsetXAnimatable.value) {
            // The whole bar layer is translated by the swipe offset. The clip rectangle subtracts
            // the same offset so that, after translation, it still covers the fixed area between
            // the side paddings.
            val swipeShift = swipeOffsetXAnimatable.value

            val left = startPadding - swipeShift
            val right = drawScope.size.width - endPadding - swipeShift
            // The clip spans the full canvas height, so value labels and icons above the bars are
            // not cut off at the top padding.
            val bottom = drawScope.size.height

            clipRect(left = left, top = 0f, right = right, bottom = bottom) {
                // All entries are iterated, not the filtered ones, so each index matches
                // selectionState's selected index and the lookup done for selection info.
                data.entries.forEachIndexed { index, entry ->
                    if (clipBarsToVisibleRange) {
                        val inVisibleRange = !entry.date.isBefore(labelOffsetY) && !entry.date.isAfter(lastVisibleDate)
                        if (!inVisibleRange) return@forEachIndexed
                    }

                    val entryDate = entry.date
                    val entryValue = entry.value

                    // Epoch days feed the x transform, so bar positions follow the calendar rather
                    // than the order of entries.
                    val dayValue = entryDate.toEpochDay().toFloat()
                    val xAnimBase = barPositionTransform(dayValue)

                    val barLeft = xAnimBase - (seedBarValue / 2f)
                    val barRight = xAnimBase + (seedBarValue / 2f)

                    // Bar edges are in translated space, so adding swipeShift gives canvas
                    // coordinates for the off-screen test. A bar at 20..60 with a shift of -80
                    // ends at -20 and is skipped.
                    val shiftedLeft = barLeft + swipeShift
                    val shiftedRight = barRight + swipeShift

                    // Skip bars that lie outside the canvas
                    if (shiftedRight < 0f) return@forEachIndexed
                    if (shiftedLeft > drawScope.size.width) return@forEachIndexed

                    // Each value is scaled by the y-axis progress before mapping, so bars grow
                    // from the baseline as that animation advances. barHeight is clamped at zero
                    // and is used only for stacked segments.
                    val barHeightScaled = entryValue * animatableYAxisScaleFactor.value.toDouble()
                    val endY = app.chart2.scaleValue(paddedMaxY, yAxisRange, yAxisMarginEnd, barHeightScaled.toFloat())
                    val baseY = app.chart2.scaleValue(paddedMaxY, yAxisRange, yAxisMarginEnd, 0f)
                    val barHeight = if (baseY - endY < 0f) 0f else baseY - endY

                    // A selected index of -1 means no selection. While something is selected,
                    // every other bar drops to 30 percent alpha.
                    val isSelected = index == selectionState.getSelectedIndex
                    val hasSelection = selectionState.getSelectedIndex != -1
                    val alpha = if (hasSelection && !isSelected) 0.3f else 1f

                    // Use custom color if available, otherwise use value-based color
                    val colorToUse = entry.customColor
                        ?: entry.valueIsInRange?.let { status ->
                            when (status.ordinal) {
                                // customColor wins. Otherwise the status ordinal picks one of
                                // three theme colors, an unknown ordinal throws, and a null status
                                // falls back to defaultBarColor.
                                0, 4 -> R.color.md_theme_chart_normal_IfDark
                                1, 3, 5 -> R.color.md_theme_chart_low_IfDark
                                2 -> R.color.md_theme_chart_high_IfDark
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }?.let { Color(ContextCompat.getColor(ctx, it)) }
                        ?: defaultBarColor

                    // Corner radius: the configured one, or half the bar width
                    val cornerR = if (barIconSpacing != null) with(drawScope) { barIconSpacing.toPx() } else seedBarValue / 2f

                    // Segments with a zero or negative percentage are dropped, and the rest are
                    // rescaled. For example, 2 and 6 become 0.25 and 0.75. If nothing remains, the
                    // bar is drawn in a single color.
                    val segments = if (entry.segments != null) {
                        val validSegments = entry.segments!!.filter { it.percentage > 0f }
                        if (validSegments.isEmpty()) {
                            null
                        } else {
                            val totalPct = validSegments.sumOf { it.percentage.toDouble() }.toFloat()
                            if (totalPct > 0f) {
                                // Renormalize the positive segments so their percentages sum to 1
                                validSegments.map { seg ->
                                    BarChartSegment(
                                        seg.color,
                                        seg.percentage / totalPct
                                    )
                                }
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }

                    // If we have segments, draw them. If not (or segments invalid), fall back to single color bar.
                    if (segments != null && segments.isNotEmpty()) {
                        // Segments stack upward from the baseline in list order, each starting
                        // where the previous one ended. A top above endY is clamped to endY, so no
                        // segment draws past the bar's top.
                        var currentBottom = baseY
                        segments.forEachIndexed { index, segment ->

                            // Calculate height for this segment
                            var segmentTop = currentBottom - segment.percentage * barHeight
                            if (segmentTop < endY) segmentTop = endY

                            // For the top-most segment, apply the corner radius.
                            val isTopSegment = index == segments.lastIndex
                            val rTop = if (isTopSegment) cornerR else 0f

                            drawBar(
                                scope = drawScope,
                                left = barLeft,
                                right = barRight,
                                top = segmentTop,
                                bottom = currentBottom,
                                color = Color(segment.color.toULong()).copy(alpha = alpha),
                                cornerRadius = rTop
                            )

                            // Advancing the bottom to this segment's top is what makes the next
                            // segment sit directly on it.
                            currentBottom = segmentTop
                        }
                    } else {
                        // Fallback to single color
                        drawBar(
                            scope = drawScope,
                            left = barLeft,
                            right = barRight,
                            top = endY,
                            bottom = baseY,
                            color = colorToUse.copy(alpha = alpha),
                            cornerRadius = cornerR
                        )
                    }

                    // Value labels appear only in WEEKLY mode, only for positive values, only
                    // while nothing is selected, and only when showDecimals is not null.
                    if (granularity == ChartViewMode.WEEKLY) {
                        if (!hasSelection && entryValue > 0.0) {
                            val decimals = showDecimals
                            if (decimals != null) {
                                // customLabelToShowInTop overrides the formatted value. The font
                                // size is 2 sp below labelLineHeight's value, and the label sits 4
                                // dp above the bar top, centered on the bar.
                                val label = entry.customLabelToShowInTop ?: entryValue.formatBarValue(decimals)
                                val fSize = (compositionLocalResourcesT.value - 2f).sp
                                val style = TextStyle(
                                    color = compositionLocalResourcesStringArray,
                                    fontSize = fSize,
                                    fontFamily = FontFamily(Font(2131296269))
                                )
                                val measured = textMeasurer.measure(label, style)
                                val y = endY - measured.size.height - with(drawScope) { 4.dp.toPx() }
                                val offsetX = xAnimBase - measured.size.width / 2f
                                drawScope.drawText(measured, topLeft = Offset(offsetX, y))
                            }
                        }
                    }

                    // The icon box, barWidth wide and barIconPaddingX tall, is centered on the
                    // bar. Its top is the bar top minus the icon height and barIconPaddingY, so
                    // the icon ends barIconPaddingY above the bar.
                    if (entry.showImageInTop) {
                        drawScope.translate(
                            left = xAnimBase - compositionLocalResourcesIntegerArray / 2f,
                            top = endY - compositionLocalResourcesAnyArray - widgetZIndex
                        ) {
                            val isSelected = selectionState.getSelectedIndex == index
                            val isAnySelected = selectionState.getSelectedIndex != -1
                            // This is the same dimming rule as the bars, written the other way
                            // round: full alpha when this entry is selected or nothing is.
                            val iconAlpha = if (isSelected || !isAnySelected) 1f else 0.3f
                            with(selectedPainter) {
                                draw(Size(compositionLocalResourcesIntegerArray, compositionLocalResourcesAnyArray), alpha = iconAlpha)
                            }
                        }
                    }
                }
            }

            // Selection info is drawn inside the swipe translation but outside the clip. Its
            // anchor is the selected entry's date, else fallbackDate when useFallbackDate is set,
            // else null.
            if (showSelectionInfo) {
                val anchorDate = data.entries.getOrNull(selectionState.getSelectedIndex)?.date
                    ?: if (useFallbackDate) selectedDate else null
                // A null item list becomes empty. The bars' x transform is passed along so the
                // info lines up with them, and the label fade value is read for this frame.
                val items = selectedItems ?: emptyList()
                drawScope.drawSelectionInfo(
                    items,
                    anchorDate?.toEpochDay(),
                    topPadding,
                    barPositionTransform,
                    selectedLabelFadeAnimatable.value
                )
            }
        }
    }
}
