/*
 * Draws an animated, smoothed line chart of dated values on a Compose Canvas, with a gradient fill
 * under the curve, a baseline, a selection marker and day or month labels along the bottom. The
 * composable holds Animatables for the visible date span, the y range and a growth progress,
 * restarts them from LaunchedEffects keyed on its inputs, and reads their current values during
 * composition so each animation frame recomposes. Remembered blocks turn the entries into measured
 * AxisLabel lists and a ChartLayout of y positions, and the Canvas maps each entry's epoch day to
 * x through toX before handing the points to drawSmoothLine, drawSelectionIndicator and
 * drawXAxisLabels. monthCenterDates and evenlySpacedDates choose which dates get labels.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications4.dpToPx
import app.notifications4.DateUtils.monthName
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.launch

val labelSpacing = 25.dp

/**
 * When useMonthLabels is false, weekCount must be non-null, because the week-label path
 * dereferences it with !!. The date parameter is the last labelled day in both the daily and the
 * week mode.
 */
@Composable
fun drawLineChart(
    modifier: Modifier,
    lineChartData: LineChartData,
    paddingStart: Dp,
    paddingEnd: Dp,
    paddingTop: Dp,
    weekCount: Int?,
    paddingBottom: Dp,
    labelTextSize: TextUnit,
    date: LocalDate,
    visibleStartDate: LocalDate,
    visibleEndDate: LocalDate,
    useMonthLabels: Boolean,
    widgetId: String
) {
    val currentData = lineChartData.entries
    val selectionState = remember { ChartSelectionState() }
    // Clears the selection whenever the entry list changes, so a selected index from the old list
    // is not applied to the new points.
    LaunchedEffect(currentData) { selectionState.clear() }

    // Colors are looked up by numeric resource id; selectedLabelColor and indicatorColor use the
    // same id.
    val lineColor = colorResource(2131100783)
    val gradientStartColor = colorResource(2131102767)
    val gradientEndColor = colorResource(2131102762)
    val selectedLabelColor = colorResource(2131099993)
    val labelColor = colorResource(2131102763)
    val indicatorColor = colorResource(2131099993)
    val gridColor =
        if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.2f) else Color.Black.copy(alpha = 0.5f)
    val axisTextColor = if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.6f) else Color.DarkGray
    val axisTextSize = 10.sp
    val yAxisPosition = YAxisPosition.LEFT
    val labelStepMode = LabelStepMode.FIXED_STEPS

    val context = LocalContext.current
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    val chartStartX = remember { Animatable(0f) }
    // The visible range is held as epoch days in Float form, so the start and end of the span can
    // be tweened smoothly between dates.
    val totalStartDate = remember { Animatable(visibleStartDate.toEpochDay().toFloat()) }
    val totalEndDate = remember { Animatable(visibleEndDate.toEpochDay().toFloat()) }
    val yAxisAnimationProgress = remember { Animatable(1f) }
    val offsetX = remember { Animatable(0f) }
    // NaN marks that no y range has been applied yet, which lets the first range snap into place
    // instead of animating up from zero.
    val animatedMinY = remember { Animatable(Float.NaN) }
    val animatedMaxY = remember { Animatable(Float.NaN) }
    val gestureOffsetX = remember { mutableFloatStateOf(0f) }
    val isDragging = remember { mutableStateOf(false) }
    val isScrolling = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current

    LaunchedEffect(visibleStartDate, visibleEndDate, labelStepMode) { selectionState.clear() }
    // Both ends are launched in the remembered scope so they animate at the same time; awaiting
    // animateTo inside the effect would run them one after the other. The scroll offset, by
    // contrast, snaps back at once.
    LaunchedEffect(visibleStartDate, visibleEndDate) {
        scope.launch { totalStartDate.animateTo(visibleStartDate.toEpochDay().toFloat()) }
        scope.launch { totalEndDate.animateTo(visibleEndDate.toEpochDay().toFloat()) }
        offsetX.snapTo(0f)
    }
    // Toggling between month and week labels replays the progress from 0 to 1, which makes the
    // line rise from the baseline in the Canvas point calculation.
    LaunchedEffect(useMonthLabels) {
        scope.launch {
            yAxisAnimationProgress.snapTo(0f)
            yAxisAnimationProgress.animateTo(1f)
        }
    }
    LaunchedEffect(widgetId) { chartStartX.snapTo(0f) }

    val paddingBottomPx = with(density) { paddingBottom.toPx() }
    val paddingStartPx = with(density) { paddingStart.toPx() }
    val paddingEndPx = with(density) { paddingEnd.toPx() }
    val paddingTopPx = with(density) { paddingTop.toPx() }
    val labelSpacingPx = with(density) { labelSpacing.toPx() }

    // Stays IntSize.Zero until onSizeChanged first reports the size; the labels and the layout
    // stay null until then.
    var chartSize by remember { mutableStateOf(IntSize.Zero) }

    // Value range with 10% headroom, never below zero
    val yRange = remember(lineChartData, visibleStartDate, visibleEndDate) {
        val allEntries = lineChartData.entries + emptyList<ChartEntry>()
        if (allEntries.isEmpty()) {
            0f to 1f
        } else {
            // Example: values from 50 to 200 give the range 45 to 220. A negative minimum such as
            // -10 gives -9, which is raised to 0.
            val minY = allEntries.minOfOrNull { it.value.toFloat() } ?: 0f
            val maxY = allEntries.maxOfOrNull { it.value.toFloat() } ?: 1f
            ((1 - 0.1f) * minY).coerceAtLeast(0f) to (1 + 0.1f) * maxY
        }
    }
    LaunchedEffect(yRange) {
        // The first range snaps; every later one animates both bounds concurrently.
        if (animatedMinY.value.isNaN() || animatedMaxY.value.isNaN()) {
            animatedMinY.snapTo(yRange.first)
            animatedMaxY.snapTo(yRange.second)
        } else {
            scope.launch { animatedMinY.animateTo(yRange.first) }
            scope.launch { animatedMaxY.animateTo(yRange.second) }
        }
    }

    val labels = remember(
        chartSize, lineChartData, labelStepMode, weekCount, useMonthLabels,
        selectedLabelColor, labelColor, labelTextSize, visibleStartDate, visibleEndDate
    ) {
        if (lineChartData.entries.isNotEmpty() && chartSize != IntSize.Zero) {
            // Labels start at whichever is later, the earliest entry or the visible start.
            val minimalStartDate = lineChartData.entries.minOfOrNull { it.date } ?: visibleStartDate
            var drawStartDate =
                if (minimalStartDate.isAfter(visibleStartDate)) minimalStartDate else visibleStartDate

            if (!useMonthLabels) {
                // Week mode limits labels to weekCount weeks ending at date; for example,
                // weekCount 4 starts 21 days before date.
                val weeksStartDate = date.minusDays(((weekCount!! - 1) * 7).toLong())
                if (weeksStartDate.isAfter(drawStartDate)) {
                    drawStartDate = weeksStartDate
                }
            }

            // Being lazy, weekCount is dereferenced only when the evenly spaced week branch
            // actually uses it.
            val stepCount by lazy { weekCount!! }
            // 0: one label per day, 1: a limited number of labels
            val dates = when (labelStepMode.ordinal) {
                // Example: drawStartDate three days before date yields four labels, one per day,
                // both ends included.
                0 -> (0..ChronoUnit.DAYS.between(drawStartDate, date).toInt()).map {
                    drawStartDate.plusDays(it.toLong())
                }
                // Month mode places one label per calendar month, from drawStartDate's month
                // through visibleEndDate.
                1 -> if (useMonthLabels) monthCenterDates(
                    drawStartDate, visibleEndDate, true
                ) else evenlySpacedDates(drawStartDate, date, stepCount)
                else -> throw NoWhenBranchMatchedException()
            }
            // The "d" pattern prints the day of the month without zero padding.
            val dayFormatter = DateTimeFormatter.ofPattern("d")
            dates.map {
                // monthName receives a zero-based month index.
                val text = if (useMonthLabels) monthName(
                    it.monthValue - 1, context
                ) else it.format(dayFormatter)
                // Each label is measured twice, once in the selected style and once in the normal
                // style with different font resources, so drawing can switch between them without
                // measuring again.
                AxisLabel(
                    it.toEpochDay(),
                    textMeasurer.measure(
                        text,
                        TextStyle(
                            color = selectedLabelColor,
                            fontSize = labelTextSize,
                            fontFamily = FontFamily(Font(2131296269))
                        )
                    ),
                    textMeasurer.measure(
                        text,
                        TextStyle(
                            color = labelColor,
                            fontSize = labelTextSize,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                )
            }
        } else {
            null
        }
    }

    // Reading the animated bounds here and using them as remember keys rebuilds the layout on
    // every animation frame.
    val minY = animatedMinY.value
    val maxY = animatedMaxY.value
    val layout = remember(
        chartSize, lineChartData, axisTextSize, axisTextColor, yAxisPosition, minY, maxY, labels
    ) {
        if (lineChartData.entries.isNotEmpty() && chartSize != IntSize.Zero && labels != null &&
            !animatedMinY.value.isNaN() && !animatedMaxY.value.isNaN()
        ) {
            val chartHeight = (chartSize.height - paddingTopPx).coerceAtLeast(0f)
            val minValue = animatedMinY.value
            // The range is kept at least 0.1 so the division stays finite when all values are
            // equal. Example: range 45 to 220 and value 200 give (200-45)/175 ≈ 0.886, so y ≈
            // 0.114 × chartHeight, measured down from the top.
            val valueRange = (animatedMaxY.value - minValue).coerceAtLeast(0.1f)
            // Only y is stored here; x is computed while drawing because it depends on the
            // animated date span and the scroll offsets.
            val points = lineChartData.entries.mapTo(ArrayList()) { entry ->
                val value = entry.value.toFloat()
                val y = (1f - (if (valueRange == 0f) 0f else (value - minValue) / valueRange)) * chartHeight
                Offset(0f, y)
            }
            ChartLayout(points, null, labels, emptyList(), 0f)
        } else {
            null
        }
    }

    val yAxisWidth = layout?.yAxisWidth ?: 0f
    val chartLeft = paddingStartPx + yAxisWidth
    // The width is kept at least one pixel, so the day-to-x scale never collapses to zero.
    val chartWidth = (chartSize.width - paddingStartPx - paddingEndPx - yAxisWidth).coerceAtLeast(1f)
    // These animation values are read during composition, so the Canvas lambda captures the
    // current frame's span.
    val startEpochDay = totalStartDate.value
    val endEpochDay = totalEndDate.value

    Canvas(modifier = modifier.onSizeChanged { chartSize = it }.then(Modifier)) {
        // Nothing is drawn until a layout exists.
        val chartLayout = layout ?: return@Canvas
        // Example for toX: a 30-day span, a 300 px width, an entry 15 days after the start and
        // zero offsets give chartLeft + 150.
        val daySpan = (endEpochDay - startEpochDay).coerceAtLeast(1f)
        // Maps an epoch day to its x position inside the scrolled chart area
        val toX: (Float) -> Float = { epochDay ->
            chartLeft + chartStartX.value + offsetX.value + (epochDay - startEpochDay) / daySpan * chartWidth
        }
        val bottomY = size.height - paddingTopPx
        val points = ArrayList<Offset>()
        // This pairs entries and layout points by index, and both lists come from the same entry
        // list in the same order.
        lineChartData.entries.forEachIndexed { index, entry ->
            val point = chartLayout.points[index]
            points.add(
                Offset(
                    toX(entry.date.toEpochDay().toFloat()),
                    bottomY - (bottomY - point.y) * yAxisAnimationProgress.value
                )
            )
        }
        drawLine(gridColor, Offset(chartLeft, bottomY), Offset(size.width - paddingEndPx, bottomY))
        drawSmoothLine(points, lineColor, listOf(gradientStartColor, gradientEndColor), bottomY)
        selectionState.selectedIndex?.let {
            drawSelectionIndicator(it, points, null, bottomY, indicatorColor, lineColor)
        }
        // Labels are centred vertically in a band of paddingTopPx height at the bottom of the
        // canvas.
        drawXAxisLabels(chartLayout.xLabels, selectionState.selectedEpochDay, paddingTopPx, toX, 1f)
    }
}

/**
 * Returns one date per calendar month, from minDate's month through maxDate's month. With
 * useFullMonth, the date is the first of the month plus half its length: a 31-day month gives the
 * 16th and February in a common year gives the 15th. Otherwise it is the midpoint of the part of
 * the month that lies inside the range; for example, Jan 10 to Jan 31 gives Jan 20.
 */
fun monthCenterDates(minDate: LocalDate, maxDate: LocalDate, useFullMonth: Boolean): ArrayList<LocalDate> {
    val dates = arrayListOf<LocalDate>()
    // Starting from the first of the month includes minDate's own month even when minDate falls
    // mid-month.
    var current = minDate.withDayOfMonth(1)
    while (!current.isAfter(maxDate)) {
        val lastDay = current.withDayOfMonth(current.lengthOfMonth())
        val center = if (useFullMonth) {
            current.plusDays(current.lengthOfMonth() / 2L)
        } else {
            val start = if (current.isAfter(minDate)) current else minDate
            val end = if (lastDay.isBefore(maxDate)) lastDay else maxDate
            start.plusDays(ChronoUnit.DAYS.between(start, end) / 2)
        }
        dates.add(center)
        current = current.plusMonths(1)
    }
    return dates
}

/**
 * Returns without drawing when the index is outside points. Both gradient stops carry 30% alpha,
 * so the 40 px disc is evenly tinted around the point.
 */
fun DrawScope.drawSelectionIndicator(
    index: Int,
    points: ArrayList<Offset>,
    comparisonPoints: ArrayList<Offset>?,
    bottomY: Float,
    glowColor: Color,
    lineColor: Color
) {
    val point = points.getOrNull(index) ?: return
    val comparisonPoint = comparisonPoints?.getOrNull(index)
    // The dashed line starts at whichever point lies higher on screen
    val lineStart = if (comparisonPoint != null && comparisonPoint.y < point.y) comparisonPoint else point
    drawCircle(
        brush = Brush.radialGradient(
            listOf(glowColor.copy(alpha = 0.3f), glowColor.copy(alpha = 0.3f)),
            center = point,
            radius = 40f
        ),
        radius = 40f,
        center = point
    )
    drawLine(
        color = lineColor.copy(alpha = 0.5f),
        start = Offset(lineStart.x, lineStart.y),
        end = Offset(lineStart.x, bottomY),
        strokeWidth = 2f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )
}

fun DrawScope.drawSmoothLine(points: ArrayList<Offset>, lineColor: Color, fillColors: List<Color>, bottomY: Float) {
    // With fewer than two points, neither the fill nor the stroke is drawn.
    if (points.size < 2) return
    val linePath = Path()
    if (points.size >= 2) {
        linePath.moveTo(points.first().x, points.first().y)
        val count = points.size
        val last = count - 1
        val dx = FloatArray(last)
        val dy = FloatArray(last)
        val slopes = FloatArray(last)
        for (k in 0 until last) {
            dx[k] = points[k + 1].x - points[k].x
            dy[k] = points[k + 1].y - points[k].y
            // Where two points share an x, the segment's slope is taken as 0 rather than dividing
            // by zero.
            slopes[k] = if (dx[k] != 0f) dy[k] / dx[k] else 0f
        }
        // Monotone cubic tangents: zero at local extremes, limited to keep the curve from overshooting
        val tangents = FloatArray(count)
        // The end points use the slope of their only neighbouring segment.
        tangents[0] = slopes[0]
        tangents[last] = slopes[count - 2]
        for (k in 1 until last) {
            val previous = slopes[k - 1]
            val next = slopes[k]
            // Example: slopes 2 and 4 give a tangent of 3, while slopes 2 and -1 give 0.
            tangents[k] = if (previous * next <= 0f) 0f else (previous + next) / 2f
        }
        for (k in 0 until last) {
            val slope = slopes[k]
            val alpha = tangents[k] / slope
            val beta = tangents[k + 1] / slope
            val sum = beta * beta + alpha * alpha
            // The tangent pair is pulled back onto a circle of radius 3; for example, alpha 3 and
            // beta 4 give sum 25 and tau 0.6, so they become 1.8 and 2.4 times the slope. This
            // runs left to right because each step may change tangents[k+1], which the next
            // segment reads.
            if (sum > 9f) {
                val tau = 3f / sqrt(sum)
                tangents[k] = alpha * tau * slope
                tangents[k + 1] = tau * beta * slope
            }
        }
        // Each segment is a cubic Bezier whose control points sit a third of the segment's width
        // along the tangent at each end.
        for (k in 0 until last) {
            val start = points[k]
            val end = points[k + 1]
            val width = dx[k]
            val third = width / 3f
            val control1 = Offset(start.x + third, tangents[k] * width / 3f + start.y)
            val control2 = Offset(end.x - third, end.y - tangents[k + 1] * width / 3f)
            linePath.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y)
        }
    }
    val fillPath = Path()
    // The fill copies the curve, drops to the baseline at the last x, returns to the first x and
    // closes. It is drawn before the stroke so the line stays on top.
    fillPath.addPath(linePath)
    fillPath.lineTo(points.last().x, bottomY)
    fillPath.lineTo(points.first().x, bottomY)
    fillPath.close()
    drawPath(fillPath, Brush.verticalGradient(fillColors, 0f, bottomY))
    drawPath(linePath, lineColor, style = Stroke(width = dpToPx(2).toFloat(), cap = StrokeCap.Round, join = StrokeJoin.Round))
}

/**
 * Skips labels whose centre falls outside the canvas width. The label matching selectedEpochDay
 * uses its selected layout.
 */
fun DrawScope.drawXAxisLabels(
    labels: List<AxisLabel>,
    selectedEpochDay: Long?,
    labelAreaHeight: Float,
    toX: (Float) -> Float,
    alpha: Float
) {
    for (label in labels) {
        val x = toX(label.epochDay.toFloat())
        if (0f <= x && x <= size.width) {
            val layout = if (selectedEpochDay != null) {
                if (label.epochDay == selectedEpochDay) label.selectedLayout else label.layout
            } else {
                label.layout
            }
            val textSize = layout.size
            val left = x - textSize.width / 2
            // Example: canvas height 400, band 40 and text height 20 give top = 10 + 360 = 370.
            val top = (labelAreaHeight - textSize.height) / 2 + (size.height - labelAreaHeight)
            drawText(layout, topLeft = Offset(left, top), alpha = alpha)
        }
    }
}

fun evenlySpacedDates(minDate: LocalDate, maxDate: LocalDate, count: Int): List<LocalDate> {
    // Same or reversed dates, or a count below 2, return just the two ends, deduplicated and
    // sorted; equal dates yield a single element.
    if (count < 2 || minDate >= maxDate) return listOf(minDate, maxDate).distinct().sorted()

    // A set drops duplicates that rounded steps could produce.
    val dates = mutableSetOf<LocalDate>()
    val totalLongDays = ChronoUnit.DAYS.between(minDate, maxDate)
    // With fewer days than labels, every day gets a label
    if (totalLongDays < count) {
        // The range is inclusive, so totalLongDays + 1 dates are added, which is at most count.
        for (j in 0..totalLongDays) {
            dates.add(minDate.plusDays(j))
        }
        return dates.toList()
    } else {
        // Steps go back from maxDate by a rounded interval. For example, 30 days with count 4
        // gives interval 10 and reaches minDate exactly, while 32 days gives interval 11 and an
        // earliest date one day before minDate.
        val interval = (totalLongDays.toDouble() / (count - 1)).roundToInt()
        for (j in 0 until count) {
            val d = maxDate.minusDays((j * interval).toLong())
            dates.add(d)
        }
    }
    // maxDate is already present from j = 0, and the set keeps a single copy; the result is sorted
    // ascending.
    dates.add(maxDate)
    return dates.toList().sorted()
}
