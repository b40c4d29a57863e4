/*
 * Draws an interactive bar chart of dated values on a Compose Canvas, with optional grid lines,
 * y-axis value labels, x-axis date labels and a selection marker. BarChart keeps selection, fade,
 * growth and range animations in remembered state, measures the x-axis labels again only when
 * data, canvas size or range change, and turns swipes, taps and long-press drags into selection
 * changes or range-step callbacks. findEntryIndex maps a touch x coordinate back to an entry
 * index, scaleValue maps a value to a y offset, and drawBar paints each bar. The canvas size is
 * recorded through onSizeChanged first, and both the labels and the hit testing depend on it.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import app.period.PeriodType
import app.theme.themeColor
import app.notifications4.DateUtils
import app.notifications4.getCalendarDayName
import app.util.textSize
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads and writes the selected index through one SelectedEntryState, which the tap, long-press
 * and draw code all share. The x-axis animates between visibleStartDate and visibleEndDate as
 * epoch days, so each day gets one slot.
 */
@Composable
fun BarChart(
    modifier: Modifier,
    barChartData: LineChartData,
    startPadding: Dp,
    endPadding: Dp = 16.dp,
    cornerRadius: Dp,
    hasIndicator: Boolean = true,
    onValueChange: ((Int, ChartEntryLegacy) -> Unit)? = null,
    isInteractive: Boolean = true,
    daysPerLabel: Int,
    labelFontSize: TextUnit = textSize(12),
    startDate: LocalDate,
    visibleStartDate: LocalDate,
    visibleEndDate: LocalDate,
    isVisible: Boolean = false,
    widgetId: String,
    onDateChange: ((Boolean) -> Unit)? = null,
    filterToVisibleRange: Boolean = true,
    showStepLabels: Boolean = true,
    barWidthFraction: Float = 0.6f,
    showSelectionInfo: Boolean = true,
    chartMode: ChartMode = ChartMode.NUMBERS,
    maxBarWidth: Dp? = null,
    chartSelection: ChartSelection = ChartSelection.DAY,
    isAnimated: Boolean = false,
    selectedSegment: Boolean = false,
    visibleEnd: Boolean = true,
    periodType: PeriodType? = null,
    scrollEnabled: Boolean = false,
    showYAxis: Boolean = false,
    gridLineCount: Int = 5,
    chartStyle: ChartStyleType = ChartStyleType.LEFT,
    showBarValues: Boolean? = null,
) {
    // Remembered without keys, so the selection outlives recompositions until one of the effects
    // below clears it.
    val selectedEntryState = remember { SelectedEntryState() }

    // True after a tap selects a bar; while it is true a swipe does not step the visible range.
    val iconsVisible = remember { mutableStateOf(false) }

    // Reset selection whenever the chart entries change
    LaunchedEffect(barChartData.entries) {
        // Passes a null callback, so a change of entries resets the selection without notifying
        // onValueChange.
        selectedEntryState.clearSelection(null)
        iconsVisible.value = false
    }

    // Colours come from theme resources; the selection dims every other bar to 40% alpha of
    // primaryTextColor.
    val primaryTextColor = themeColor(2131102767)
    val secondaryTextColor = themeColor(2131100722)
    val labelColor = themeColor(R.color.xx_text_secondary)
    val highlightedLabelColor = themeColor(R.color.xx_text_accent)

    // Grid and axis colours depend only on the system dark-theme flag, not on the app theme.
    val gridLineColor =
        if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.2f) else Color.LightGray.copy(alpha = 0.5f)
    val axisLineColor = if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.6f) else Color.Gray
    val axisFontSize = textSize(10)

    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    // 0 = bars collapsed, 1 = bars at full height
    val stretchFraction = remember { Animatable(0f) }

    // 0 = full content, 1 = fully faded
    val scrollFade = remember { Animatable(0f) }

    // 0 = labels fully shown, 1 = labels hidden
    val xFadeFraction = remember(visibleEnd) { Animatable(if (visibleEnd) 0f else 1f) }

    // X axis animates from epochDay to epochDay, giving each bar a width of exactly one day
    val animatedVisibleStart = remember { Animatable(visibleStartDate.toEpochDay().toFloat()) }
    val animatedVisibleEnd = remember { Animatable(visibleEndDate.toEpochDay().toFloat()) }

    val coroutineScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current

    // The two bounds animate in parallel in separate coroutines, so the slot width changes
    // smoothly during a range change; scrollFade snaps back so the bars reappear at full alpha
    // after a swipe.
    LaunchedEffect(visibleStartDate, visibleEndDate) {
        coroutineScope.launch { animatedVisibleStart.animateTo(visibleStartDate.toEpochDay().toFloat()) }
        coroutineScope.launch { animatedVisibleEnd.animateTo(visibleEndDate.toEpochDay().toFloat()) }
        coroutineScope.launch { scrollFade.snapTo(0f) }
    }

    // The target depends on visibleEnd, and the Animatable is remembered with visibleEnd as its
    // key, so its start value already matches a changed visibleEnd.
    LaunchedEffect(chartMode) {
        coroutineScope.launch { xFadeFraction.animateTo(if (visibleEnd) 0f else 1f) }
    }

    // Clear the selection when the visible range or the label mode changes
    LaunchedEffect(visibleStartDate, visibleEndDate, chartMode) {
        // Unlike the entries effect, this passes onValueChange, so a listener gets index -1 with a
        // placeholder entry when the range or mode changes while a bar is selected.
        selectedEntryState.clearSelection(onValueChange)
        iconsVisible.value = false
    }

    // Replay the bar growth whenever another widget is shown
    LaunchedEffect(widgetId) {
        // Visible charts replay the growth from zero height; hidden ones snap straight to full
        // height, so they show no animation when shown later.
        if (isVisible) {
            stretchFraction.snapTo(0f)
            stretchFraction.animateTo(1f)
        } else {
            stretchFraction.snapTo(1f)
        }
    }

    // Padding; the y-axis labels take 32dp on the side given by chartStyle
    val axisSpace = if (showYAxis) with(density) { 32.dp.toPx() } else 0f
    // Example: startPadding 16dp, showYAxis true and LEFT style at density 2 give leftBarSpace =
    // 32 + 64 = 96px, while rightBarSpace stays at the end padding alone.
    val startPaddingPx = with(density) { startPadding.toPx() }
    val leftBarSpace = if (chartStyle == ChartStyleType.LEFT) startPaddingPx + axisSpace else startPaddingPx
    val endPaddingPx = with(density) { endPadding.toPx() }
    val rightBarSpace = if (chartStyle == ChartStyleType.RIGHT) endPaddingPx + axisSpace else endPaddingPx
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }

    // Padding constants (in pixels)
    val maxScrollEnd = with(density) { PrecomputedLabelPadding.toPx() }
    val labelSpacing = 6.dp
    val bottomPadding = with(density) { labelSpacing.toPx() }

    val ctx = LocalContext.current

    // Canvas size, updated by onSizeChanged
    val visibleRangeState = remember { mutableStateOf(IntSize.Zero) }
    val visibleRange = visibleRangeState.value

    // Measure the x axis labels once per data, size and range change
    val precomputedLabels = remember(
        barChartData,
        visibleRange,
        chartMode,
        visibleStartDate,
        visibleEndDate,
        chartSelection,
        periodType
    ) {

        // Returns null before the first size report or with no entries; the Canvas then draws no x
        // labels and treats the label height as 0.
        if (barChartData.entries.isEmpty() || visibleRangeState.value == IntSize.Zero) return@remember null

        // MONTH mode places one label per month, dated from monthCenterDates; the other modes
        // spread a computed number of dates evenly across the range.
        val dates: List<LocalDate> = if (chartMode == ChartMode.MONTH) {
            monthCenterDates(visibleStartDate, visibleEndDate, false)
        } else {
            val totalDays =
                ChronoUnit.DAYS.between(visibleStartDate, visibleEndDate)
                    .coerceAtLeast(1L)

            // The range is inclusive of both ends. Example: a 30-day range gives totalDays 29 and
            // rawRange 30; with daysPerLabel 7 that is round(4.29) = 4 labels, and the count never
            // drops below 2.
            val rawRange = totalDays + 1

            // number of labels
            var numPages = (rawRange.toDouble() / daysPerLabel).roundToInt()

            // avoid labels overlapping
            if (numPages < 2) numPages = 2

            // Custom periods also cap the label count by width at 45dp per label. Example: a 270px
            // canvas at density 3 (135px per label) allows 2 labels, so numPages becomes
            // min(numPages, 2).
            if (periodType == PeriodType.CUSTOM) {
                val maxLabelWidthPx = with(density) { 45.dp.toPx() }
                val maxLabels = (visibleRangeState.value.width / maxLabelWidthPx).toInt()
                val safeMaxLabels = maxLabels.coerceAtLeast(2)

                numPages = min(numPages, safeMaxLabels)
            }

            evenlySpacedDates(
                visibleStartDate,
                visibleEndDate,
                numPages
            )
        }

        // The "d" pattern gives the day of month without a leading zero, such as 5 or 23.
        val labelFormatter = DateTimeFormatter.ofPattern("d")

        // Each date is measured twice, once in each font and colour, so the draw pass only picks
        // the layout and never measures label text.
        dates.map { date ->

            val label = when (chartMode) {

                ChartMode.NUMBERS ->
                    date.format(labelFormatter)

                ChartMode.WEEK ->
                    DateUtils.getCalendarDayName(DateUtils.toDate(date), ctx)

                // The month-name helper is called with a zero-based month, hence monthValue - 1.
                ChartMode.MONTH ->
                    DateUtils.getMonthName(date.monthValue - 1, ctx)
            }

            PrecomputedLabel(

                epochDay = date.toEpochDay(),

                unselectedLayout = textMeasurer.measure(

                    label,

                    TextStyle(
                        color = labelColor,
                        fontSize = labelFontSize,
                        fontFamily = FontFamily(Font(2131296269))
                    )
                ),

                selectedLayout = textMeasurer.measure(

                    label,

                    TextStyle(
                        color = highlightedLabelColor,
                        fontSize = labelFontSize,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                )
            )
        }
    }

    val view = LocalView.current
    val indicatorPainter = painterResource(2131232368)

    // Month and year periods use tighter spacing around the labels than the other periods.
    val labelBottomPadding = when (periodType) {
        PeriodType.MONTH, PeriodType.YEAR -> with(density) { labelSpacing.toPx() }
        else -> with(density) { 14.dp.toPx() }
    }
    val labelTopPadding = when (periodType) {
        PeriodType.MONTH, PeriodType.YEAR -> with(density) { 8.dp.toPx() }
        else -> with(density) { 20.dp.toPx() }
    }
    val labelGap = when (periodType) {
        PeriodType.MONTH, PeriodType.YEAR -> with(density) { 4.dp.toPx() }
        else -> with(density) { 4.dp.toPx() }
    }

    // Writing the size into state recomposes the chart, which measures the labels again and
    // restarts the gesture blocks keyed on visibleRange.
    val sizeModifier = modifier.onSizeChanged { visibleRangeState.value = it }

    var gestureModifier: Modifier = Modifier
    // Without entries or interactivity, no gesture modifier is attached and the canvas only draws.
    if (isInteractive && barChartData.entries.isNotEmpty()) {
        gestureModifier = Modifier
            // Horizontal swipe moves the visible range once it passes the threshold
            .pointerInput(onDateChange, iconsVisible.value) {
                // The block is keyed on iconsVisible.value, so it restarts whenever the selection
                // marker shows or hides, and the drag total starts at zero on each gesture.
                var totalDrag = 0f
                detectHorizontalDragGestures(
                    onDragStart = { totalDrag = 0f },
                    onDragEnd = {
                        if (!iconsVisible.value) {
                            // A leftward drag (negative total) of at least maxScrollEnd requests
                            // the next step with true, if showStepLabels; a rightward drag
                            // requests false, if filterToVisibleRange. Shorter drags only fade the
                            // bars back in.
                            if (totalDrag <= -maxScrollEnd && showStepLabels) {
                                selectedEntryState.clearSelection(onValueChange)
                                onDateChange?.invoke(true)
                            } else if (totalDrag >= maxScrollEnd && filterToVisibleRange) {
                                selectedEntryState.clearSelection(onValueChange)
                                onDateChange?.invoke(false)
                            }
                        }
                        coroutineScope.launch { scrollFade.animateTo(0f) }
                    },
                ) { change, dragAmount ->
                    change.consume()
                    // The fade follows the drag distance. Example: with maxScrollEnd at 60px, a
                    // 30px drag either way sets scrollFade to 0.5, and drags of 60px or more fully
                    // fade the bars.
                    totalDrag += dragAmount
                    coroutineScope.launch {
                        scrollFade.snapTo((abs(totalDrag) / maxScrollEnd).coerceIn(0f, 1f))
                    }
                }
            }
            // Tap selects the touched bar, tapping it again or outside clears the selection
            .pointerInput(
                barChartData.entries,
                visibleStartDate,
                visibleEndDate,
                chartSelection,
                periodType,
                visibleRange
            ) {
                // Asking the parent not to intercept on press keeps an enclosing scroll container
                // from taking over the touch before the tap completes.
                detectTapGestures(
                    onPress = { view.parent?.requestDisallowInterceptTouchEvent(true) },
                    onTap = { offset ->
                        val index = findEntryIndex(
                            offset,
                            visibleRangeState.value,
                            leftBarSpace,
                            rightBarSpace,
                            barChartData.entries,
                            visibleStartDate,
                            visibleEndDate,
                            chartSelection
                        )
                        if (index == -1 || index == selectedEntryState.getSelectedIndex) {
                            // Tapping outside every bar, or on the bar already selected, hides the
                            // marker and clears the selection with a deselect callback.
                            iconsVisible.value = false
                            selectedEntryState.clearSelection(onValueChange)
                        } else {
                            // A tap on a different bar selects it at once, with no need to clear
                            // first; select fires onValueChange only when the index changes.
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            iconsVisible.value = true
                            selectedEntryState.select(index, barChartData.entries[index], onValueChange)
                        }
                    },
                )
            }
            // Long press and drag scrubs the selection across the bars
            .pointerInput(
                barChartData.entries,
                visibleStartDate,
                visibleEndDate,
                chartSelection,
                periodType,
                visibleRange
            ) {
                // After a long press, dragging moves the selection from bar to bar; a long press
                // that starts outside the bars selects nothing until the finger reaches one.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        val index = findEntryIndex(
                            offset,
                            visibleRangeState.value,
                            leftBarSpace,
                            rightBarSpace,
                            barChartData.entries,
                            visibleStartDate,
                            visibleEndDate,
                            chartSelection
                        )
                        if (index != -1) {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            selectedEntryState.select(index, barChartData.entries[index], onValueChange)
                        }
                    },
                ) { change, _ ->
                    change.consume()
                    val index = findEntryIndex(
                        change.position,
                        visibleRangeState.value,
                        leftBarSpace,
                        rightBarSpace,
                        barChartData.entries,
                        visibleStartDate,
                        visibleEndDate,
                        chartSelection
                    )
                    // Haptics and callbacks fire only when the finger crosses into a different
                    // bar, not on every move event.
                    if (index != -1 && index != selectedEntryState.getSelectedIndex) {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        selectedEntryState.select(index, barChartData.entries[index], onValueChange)
                    }
                }
            }
    }

    // Drawing order is grid lines, then bars with value text and marker, then x labels, so the
    // labels sit on top.
    Canvas(modifier = sizeModifier.then(gestureModifier)) {
        val entries = barChartData.entries
        val chartRight = size.width - rightBarSpace
        val chartWidth = (chartRight - leftBarSpace).coerceAtLeast(0f)
        // The tallest unselected label sets the reserved label band; the selected layouts use
        // another font and can differ slightly in size.
        val labelHeight = precomputedLabels?.maxOfOrNull { it.unselectedLayout.size.height }?.toFloat() ?: 0f
        val chartTop = labelTopPadding
        // Coercing to chartTop keeps chartHeight at zero or above on very small canvases.
        val chartBottom = (size.height - labelHeight - labelBottomPadding - bottomPadding).coerceAtLeast(chartTop)
        val chartHeight = chartBottom - chartTop
        // Negative values and an empty list give a maxValue of 0, and scaleValue then puts every
        // bar top on the baseline.
        val maxValue = entries.maxOfOrNull { it.value.toFloat() }?.coerceAtLeast(0f) ?: 0f
        // Drawing alpha for the bars; the grid and labels do not fade with it.
        val contentAlpha = 1f - scrollFade.value

        // Horizontal grid lines with optional value labels on the axis side
        if (hasIndicator && gridLineCount > 0) {
            for (step in 0..gridLineCount) {
                val y = chartTop + chartHeight * step / gridLineCount
                drawLine(gridLineColor, Offset(leftBarSpace, y), Offset(chartRight, y))
                if (showYAxis) {
                    val axisValue = maxValue * (gridLineCount - step) / gridLineCount
                    val axisLayout = textMeasurer.measure(
                        axisValue.roundToInt().toString(),
                        TextStyle(color = axisLineColor, fontSize = axisFontSize)
                    )
                    // LEFT style right-aligns the value text against the bar area; RIGHT style
                    // starts it just past chartRight.
                    val axisX = if (chartStyle == ChartStyleType.LEFT) {
                        leftBarSpace - axisLayout.size.width - labelGap
                    } else {
                        chartRight + labelGap
                    }
                    drawText(axisLayout, topLeft = Offset(axisX, y - axisLayout.size.height / 2f))
                }
            }
        }

        val startEpoch = animatedVisibleStart.value
        val endEpoch = animatedVisibleEnd.value
        // Month selection always uses 12 slots; day selection uses the inclusive span of the
        // animated bounds. Example: start 100 and end 106 give 7 slots.
        val slotCount = if (chartSelection == ChartSelection.MONTH) {
            12f
        } else {
            (endEpoch - startEpoch + 1f).coerceAtLeast(1f)
        }
        val slotWidth = chartWidth / slotCount
        // maxBarWidth can only make a bar narrower than barWidthFraction of its slot, never wider.
        val barWidth = maxBarWidth?.toPx()?.coerceAtMost(slotWidth * barWidthFraction)
            ?: (slotWidth * barWidthFraction)
        val selectedIndex = selectedEntryState.getSelectedIndex

        // Entries outside the target range are skipped unless scrollEnabled, which lets bars
        // outside it draw while the bounds animate.
        entries.forEachIndexed { index, entry ->
            if (!scrollEnabled && (entry.date.isBefore(visibleStartDate) || entry.date.isAfter(visibleEndDate))) {
                return@forEachIndexed
            }
            // Month slots ignore the year. Day slots measure from the animated start, so they are
            // fractional and slide during a range animation.
            val slot = if (chartSelection == ChartSelection.MONTH) {
                entry.date.monthValue - 1f
            } else {
                entry.date.toEpochDay() - startEpoch
            }
            // Example: leftBarSpace 96, slotWidth 40 and slot 2 centre the bar at 96 + 40 × 2.5 =
            // 196.
            val centerX = leftBarSpace + slotWidth * (slot + 0.5f)
            // The growth fraction scales the value before it is mapped to a position. Example: max
            // 100, chartHeight 200 and value 50 at full growth put the top 100px below chartTop.
            val barTop = chartTop + scaleValue(
                maxValue,
                maxValue,
                chartHeight,
                entry.value.toFloat() * stretchFraction.value
            )
            val isSelected = index == selectedIndex
            // With no selection all bars use full colour; with a selection every bar but the
            // selected one is dimmed.
            val barColor = if (selectedIndex == -1 || isSelected) {
                primaryTextColor
            } else {
                primaryTextColor.copy(alpha = 0.4f)
            }
            // The scroll fade multiplies the existing alpha, so bars that are already dimmed fade
            // further during a swipe.
            drawBar(
                this,
                centerX - barWidth / 2f,
                barTop,
                centerX + barWidth / 2f,
                chartBottom,
                barColor.copy(alpha = barColor.alpha * contentAlpha),
                cornerRadiusPx
            )

            // A null showBarValues counts as off; only an explicit true draws the selected value.
            if (isSelected && showBarValues == true) {
                val valueLayout = textMeasurer.measure(
                    entry.value.roundToInt().toString(),
                    TextStyle(color = highlightedLabelColor, fontSize = labelFontSize)
                )
                drawText(
                    valueLayout,
                    topLeft = Offset(
                        centerX - valueLayout.size.width / 2f,
                        barTop - valueLayout.size.height - labelGap
                    )
                )
            }

            // The marker icon is a square as tall as labelTopPadding, drawn centred just above the
            // bar.
            if (isSelected && isAnimated) {
                val iconSize = labelTopPadding
                translate(left = centerX - iconSize / 2f, top = barTop - iconSize - labelGap) {
                    with(indicatorPainter) { draw(Size(iconSize, iconSize)) }
                }
            }
        }

        // X axis labels, highlighted for the selected entry or the start date
        val selectedDate = entries.getOrNull(selectedIndex)?.date
        // Labels are placed on day slots measured from the animated start, matching the day-slot
        // bar centres.
        val epochSpan = (endEpoch - startEpoch + 1f).coerceAtLeast(1f)
        precomputedLabels?.forEach { label ->
            val labelX = leftBarSpace + chartWidth * ((label.epochDay - startEpoch + 0.5f) / epochSpan)
            // A label is highlighted when it matches the selected entry's date, or startDate when
            // selectedSegment is set; with no selection, selectedDate is null.
            val isHighlighted = label.epochDay == selectedDate?.toEpochDay() ||
                    (selectedSegment && label.epochDay == startDate.toEpochDay())
            val layout = if (isHighlighted) label.selectedLayout else label.unselectedLayout
            drawText(
                layout,
                topLeft = Offset(labelX - layout.size.width / 2f, chartBottom + labelBottomPadding),
                alpha = 1f - xFadeFraction.value
            )
        }
    }
}

// Maps a value to its distance from the top of a chart of the given height
fun scaleValue(maxValue: Float, valueRange: Float, height: Float, value: Float): Float {
    // The value is clamped to 0..maxValue, divided by the range, and inverted so larger values sit
    // nearer the top. Example: value 25, range 100 and height 200 give 150; a zero range gives the
    // full height (the baseline).
    val clamped = value.coerceIn(0f, maxValue)
    val scaled = if (valueRange != 0f) clamped / valueRange else 0f
    return (1f - scaled) * height
}

// Finds which bar index is being touched — returns -1 if none
fun findEntryIndex(
    position: Offset,
    canvasSize: IntSize,
    leftBarSpace: Float,
    rightBarSpace: Float,
    entries: List<ChartEntryLegacy>,
    visibleStartDate: LocalDate,
    visibleEndDate: LocalDate,
    chartMode: ChartSelection,
): Int {

    // Hit testing reproduces the chart layout from the same left and right spaces, so it has to be
    // called with the values BarChart draws with.
    if (entries.isEmpty()) {
        return -1
    }

    val canvasWidth = canvasSize.width.toFloat()

    val contentWidth = (canvasWidth - leftBarSpace - rightBarSpace)
        .coerceAtLeast(0f)

    if (contentWidth <= 0f) {
        return -1
    }

    val x = position.x

    // Touches in the padding or axis area on either side count as no bar.
    if (x < leftBarSpace || x > canvasWidth - rightBarSpace) {
        return -1
    }

    var result = -1

    when (chartMode) {

        ChartSelection.DAY -> {

            // Inclusive day count, matching the drawn slot count once the range animation has
            // settled.
            val totalDays =
                ChronoUnit.DAYS
                    .between(visibleStartDate, visibleEndDate) + 1f

            val barWidth = contentWidth / totalDays

            // barLeft is the centre of the first slot and barAreaWidth the distance between the
            // first and last slot centres, so x maps straight onto the day range.
            val barLeft = leftBarSpace + barWidth / 2f

            val barAreaWidth = contentWidth - barWidth

            // A one-day range has no distance between centres, so the entry dated on the start
            // day, or -1, is returned.
            if (barAreaWidth <= 0f) {

                return entries.indexOfFirst { entry ->
                    entry.date.isEqual(visibleStartDate)
                }

            } else {

                val startEpoch = visibleStartDate.toEpochDay().toFloat()
                val endEpoch = visibleEndDate.toEpochDay().toFloat()

                // Example: 7 days over 700px give a slot width of 100, barLeft = left + 50 and
                // barAreaWidth 600; a touch at left + 350 gives fraction 0.5 and visualDay start +
                // 3.
                val xFraction =
                    ((x - barLeft) / barAreaWidth)
                        .coerceIn(0f, 1f)

                val visualDay =
                    (endEpoch - startEpoch) * xFraction + startEpoch

                // Picks the entry whose date is nearest the touched day, even with no entry on
                // that exact day; on a tie the lower index wins.
                result = entries.indices.minByOrNull { index ->

                    val entryEpoch =
                        entries[index].date.toEpochDay().toFloat()

                    abs(entryEpoch - visualDay)

                } ?: -1
            }
        }

        ChartSelection.MONTH -> {

            // Twelve equal month slots; a touch on the right edge is clamped into slot 11.
            val slotWidth = contentWidth / 12f

            val visualMonth =
                (((x - leftBarSpace) / slotWidth).toInt())
                    .coerceIn(0, 11)

            // Matches only entries in the start date's year; a month with no entry returns -1.
            result = entries.indexOfFirst { entry ->

                entry.date.year == visibleStartDate.year &&
                        entry.date.monthValue == (visualMonth + 1)
            }
        }
    }

    // Whatever matched, an entry dated outside the visible range is rejected as -1.
    return result.takeIf { it != -1 }?.let { index ->

        val date = entries[index].date

        index.takeIf {
            !date.isBefore(visibleStartDate) &&
                    !date.isAfter(visibleEndDate)
        } ?: -1

    } ?: -1
}

// Draws a bar with rounded top corners, or a plain rect when the radius is zero
fun drawBar(
    scope: DrawScope,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    color: Color,
    cornerRadius: Float
) {
    // Zero or negative width or height draws nothing, such as a bar collapsed to the baseline at
    // the start of the growth animation.
    if (right <= left || bottom <= top) return
    // Only the top corners are rounded; the bottom stays square so the bar sits flush on the
    // baseline.
    if (cornerRadius > 0f) {
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    left = left,
                    top = top,
                    right = right,
                    bottom = bottom,
                    topLeftCornerRadius = CornerRadius(cornerRadius),
                    topRightCornerRadius = CornerRadius(cornerRadius),
                    bottomRightCornerRadius = CornerRadius(0f),
                    bottomLeftCornerRadius = CornerRadius(0f),
                ),
            )
        }
        scope.drawPath(path, color)
    } else {
        scope.drawRect(
            color = color,
            topLeft = Offset(left, top),
            size = Size(right - left, bottom - top)
        )
    }
}

/** [findEntryIndex] over chart entries, each taken by its date and first series' value. */
@JvmName("findChartEntryIndex")
fun findEntryIndex(
    position: Offset,
    canvasSize: IntSize,
    leftBarSpace: Float,
    rightBarSpace: Float,
    entries: List<ChartEntry>,
    visibleStartDate: LocalDate,
    visibleEndDate: LocalDate,
    chartMode: ChartSelection,
): Int = findEntryIndex(
    position, canvasSize, leftBarSpace, rightBarSpace, entries.map { it.toLegacy() },
    visibleStartDate, visibleEndDate, chartMode,
)
