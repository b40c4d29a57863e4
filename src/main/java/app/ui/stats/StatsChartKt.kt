/*
 * Builds a statistics card from a list of calorie plans: it averages calories and macros, shows a
 * title and description chosen by the cycling mode, draws an animated weekly bar chart with a
 * dashed average line, and offers two buttons wired to the caller's callbacks. StatsSection always
 * shows a header but composes StatsContent only for a non-empty list. StatsContent computes the
 * averages and colours and hands them to BarChart, whose overlay slot places the macro texts at
 * the average line's height. BarChart and its Canvas both call computeBars to turn a calorie value
 * into a vertical pixel position, so the overlay offset and the drawn line come from the same
 * formula. The bar and label fade-ins start from zero when BarChart enters composition.
 */
package app.ui.stats

import unnamed.AppTypography as TextStyles
import app.calorie.CaloriePlan
import app.calorie.CalorieMacroPlanner
import app.calorie.CyclingMode
import app.format.roundForDisplay
import app.dailyrecord2.ActionButton
import utils.nonScaledSp
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.appevents.m_2
import kotlin.math.roundToInt

/**
 * BarChart converts this height to pixels for the overlay offset before the Canvas is measured, so
 * the overlay lines up with the drawn average line only while the Canvas fills exactly this
 * height.
 */
val ChartHeight = 168.dp

/**
 * Each bar is this wide and centred in its day slot, whatever the slot width.
 */
val BarWidth = 18.dp

/**
 * Serves as the bars' corner radius, as the gap between the baseline and the day labels, and as
 * the gap between the average line and the value text above it.
 */
val ChartPadding = 8.dp

@Composable
fun StatsSection(
    mode: CyclingMode?,
    plans: List<CaloriePlan>,
    isKilojoules: Boolean,
    energyUnit: String,
    onClick: () -> Unit,
    onDetail: () -> Unit,
) {
    // An empty list leaves only the header and a short spacer, so the card and chart are never
    // composed without data.
    val hasData = plans.isNotEmpty()
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(2132083135),
            modifier = Modifier.padding(start = 12.dp),
            style = TextStyles.secondary().copy(
                color = if (isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100683),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            ),
        )
        if (hasData) {
            Spacer(Modifier.height(32.dp))
            StatsContent(mode, plans, isKilojoules, energyUnit, onClick, onDetail)
        } else {
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Renders one macro line such as "42g P": the number, then a smaller "g", then the label after a
 * space.
 */
@Composable
fun MacroValueText(value: Int, label: String, color: Color) {
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100671),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(2131296270)),
            )
        ) {
            // The number is the result of roundForDisplay, converted with toString.
            append(roundForDisplay(value).toString())
        }
        withStyle(
            SpanStyle(
                color = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100671),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(2131296270)),
            )
        ) {
            append("g")
        }
        withStyle(
            SpanStyle(
                color = if (!isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100671),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(2131296270)),
            )
        ) {
            append(" $label")
        }
    }
    Text(
        text = text,
        color = color,
        style = TextStyles.body().copy(fontSize = 10.sp, lineHeight = 13.sp),
    )
}

@Composable
fun StatsContent(
    mode: CyclingMode?,
    plans: List<CaloriePlan>,
    isKilojoules: Boolean,
    energyUnit: String,
    onClick: () -> Unit,
    onDetail: () -> Unit,
) {
    // average() of an empty list is NaN, and takeIf(isFinite) turns it into 0.0. For example,
    // calories 2000, 2200 and 2400 average to 2200.0.
    val avgCalories = plans.map { it.calories }.average().takeIf { it.isFinite() } ?: 0.0
    val avgProtein = plans.map { it.protein }.average().takeIf { it.isFinite() } ?: 0.0
    val avgCarbs = plans.map { it.carbs }.average().takeIf { it.isFinite() } ?: 0.0
    val avgFat = plans.map { it.fat }.average().takeIf { it.isFinite() } ?: 0.0
    // The string has the form "<number> <unit>". BarChart splits it at the first space to style
    // the number and the unit differently, so this format must stay as it is.
    val average = "${roundForDisplay(m_2.roundToInt(avgCalories, isKilojoules))} $energyUnit"
    val cornerSize = 32.dp
    val cardShape = RoundedCornerShape(cornerSize)
    val backgroundColor = colorResource(2131100250)
    val borderColor = colorResource(2131100249)
    val titleColor = if (isSystemInDarkTheme()) colorResource(2131102750) else colorResource(2131099868)
    val descriptionColor = if (isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100687)
    val secondaryTextColor = if (isSystemInDarkTheme()) colorResource(2131100678) else colorResource(2131100687)
    val barColor = if (!isSystemInDarkTheme()) {
        colorResource(2131101690).copy(alpha = 0.6f)
    } else {
        colorResource(2131101691).copy(alpha = 0.6f)
    }
    val macroColor = if (isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100681)

    var cardModifier = Modifier.fillMaxWidth()
    // The shadow is added only in the light theme; the dark theme gets just the border.
    if (!isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(
            Modifier.dropShadow(
                RoundedCornerShape(cornerSize),
                Shadow(
                    radius = 8.dp,
                    color = colorResource(2131099868),
                    spread = 4.dp,
                    offset = DpOffset(0.dp, 0.dp),
                    alpha = 0.04f,
                ),
            )
        )
    }

    // The shadow modifier comes before clip, so the shadow is drawn outside the clipped card.
    // Background, border and padding then apply inside the rounded shape.
    Column(
        modifier = cardModifier
            .clip(cardShape)
            .background(backgroundColor)
            .border(0.5.dp, borderColor, cardShape)
            .padding(horizontal = 18.dp, vertical = 24.dp)
    ) {
        // A null mode gets the same title and description strings as STANDARD.
        val label = when (mode) {
            CyclingMode.RAPID -> stringResource(2132083193)
            CyclingMode.SLOW -> stringResource(2132083128)
            CyclingMode.GRADUAL -> stringResource(2132083160)
            CyclingMode.STANDARD, null -> stringResource(2132083131)
        }
        Text(
            text = label,
            color = titleColor,
            style = TextStyles.title().copy(fontSize = 16.sp, lineHeight = 20.sp),
        )
        Spacer(Modifier.height(10.dp))
        // Each description resource takes the formatted average as its single argument.
        val template = when (mode) {
            CyclingMode.RAPID -> stringResource(2132083126, average)
            CyclingMode.SLOW -> stringResource(2132083125, average)
            CyclingMode.GRADUAL -> stringResource(2132083123, average)
            CyclingMode.STANDARD, null -> stringResource(2132083124, average)
        }
        Text(
            text = template,
            color = descriptionColor,
            style = TextStyles.body().copy(
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 18.sp,
            ),
        )
        Spacer(Modifier.height(36.dp))
        val averageLabelColor =
            if (!isSystemInDarkTheme()) colorResource(2131100687) else colorResource(2131102750)
        // The trailing lambda is BarChart's overlay. It receives the average line's y position in
        // Dp, so the top-end macro column is pushed down until its top sits on the dashed line.
        BarChart(
            plans = plans,
            barColor = barColor,
            highlightColor = if (isSystemInDarkTheme()) colorResource(2131102787) else colorResource(2131102777),
            dayLabelColor = if (isSystemInDarkTheme()) colorResource(2131102786) else colorResource(2131102786),
            averageText = average,
            averageValueColor = titleColor,
            averageLabelColor = averageLabelColor,
            modifier = Modifier.fillMaxWidth(),
        ) { averageLineY ->
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = averageLineY),
                horizontalAlignment = Alignment.End,
            ) {
                // Double.roundToInt rounds halves upward, so an average protein of 42.5 shows as
                // 43.
                MacroValueText(avgProtein.roundToInt(), "P", macroColor)
                MacroValueText(avgCarbs.roundToInt(), "C", macroColor)
                MacroValueText(avgFat.roundToInt(), "F", macroColor)
            }
        }
        Spacer(Modifier.height(22.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both buttons have weight 1f, so they split the row width equally after the 8dp gap.
            val buttonHeight = 40.dp
            ActionButton(
                modifier = Modifier.weight(1f).height(buttonHeight),
                text = stringResource(2132083944),
                textColor = if (!isSystemInDarkTheme()) colorResource(2131102775) else colorResource(2131102789),
                fontSize = 14.sp,
                isLoading = false,
                backgroundColorRes = if (!isSystemInDarkTheme()) 2131101694 else 2131102785,
                cornerRadius = 100.dp,
                onClick = onClick,
            )
            ActionButton(
                modifier = Modifier.weight(1f).height(buttonHeight),
                text = stringResource(2132083127),
                textColor = if (!isSystemInDarkTheme()) colorResource(2131100686) else colorResource(2131100694),
                fontSize = 14.sp,
                isLoading = false,
                backgroundColorRes = 2131099869,
                cornerRadius = 100.dp,
                onClick = onDetail,
            )
        }
    }
}

/**
 * Draws one bar per plan in weekDays order, with a day initial below each bar and a dashed average
 * line topped by the value and a label. The caller's overlay is placed at the line's height in Dp.
 */
@Composable
fun BarChart(
    plans: List<CaloriePlan>,
    barColor: Color,
    highlightColor: Color,
    dayLabelColor: Color,
    averageText: String,
    averageValueColor: Color,
    averageLabelColor: Color,
    modifier: Modifier,
    overlay: @Composable BoxScope.(Dp) -> Unit,
) {
    val density = LocalDensity.current
    // Both progress values are remembered, so the animation state survives recomposition and
    // starts at 0.
    val barProgress = remember { Animatable(0f) }
    val labelProgress = remember { Animatable(0f) }
    // Plans are reordered by CalorieMacroPlanner.weekDays. A day with no plan gets no slot, only
    // the first plan for a duplicated day is used, and plans whose day is not in weekDays are
    // dropped. The result is an ArrayList because computeBars takes that type.
    val orderedPlans =
        CalorieMacroPlanner.weekDays.mapNotNullTo(ArrayList<CaloriePlan>()) { day ->
            plans.firstOrNull { it.day == day }
        }
    // The maximum is at least 1 so that later divisions by it never hit zero. An empty list also
    // yields 1.
    val maxCalories =
        orderedPlans.maxOfOrNull { it.calories }?.toFloat()?.coerceAtLeast(1f) ?: 1f
    // This average is taken over the reordered plans. It can therefore differ from averageText,
    // which StatsContent computed over the raw list, when days are duplicated or unknown.
    val average =
        orderedPlans.map { it.calories }.average().takeIf { it.isFinite() }?.toFloat() ?: 0f

    val textMeasurer = rememberTextMeasurer()
    val averageLabel = textMeasurer.measure(
        text = stringResource(2132083120),
        style = TextStyles.secondary().copy(
            color = averageLabelColor,
            fontSize = 12.sp,
            lineHeight = 14.sp,
        ),
        maxLines = 1,
    )
    // Splits averageText at its first space. For example, "2200 kcal" becomes a bold 16sp "2200"
    // followed by a 12sp " kcal", with both sizes fixed by nonScaledSp.
    val averageValueText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = averageValueColor,
                fontSize = nonScaledSp(16),
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(2131296271)),
            )
        ) {
            append(averageText.substringBefore(" "))
        }
        withStyle(
            SpanStyle(
                color = averageValueColor,
                fontSize = nonScaledSp(12),
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(2131296270)),
            )
        ) {
            append(" ")
            append(averageText.substringAfter(" ", averageText))
        }
    }
    val averageValue = textMeasurer.measure(
        text = averageValueText,
        style = TextStyle(lineHeight = 20.sp),
        maxLines = 1,
    )
    val dayLabelStyle = TextStyles.secondary().copy(
        color = dayLabelColor,
        fontSize = 12.sp,
        lineHeight = 14.sp,
    )
    // Each label is the first character of the name that getWeekdayName returns for the plan's
    // day, and the list is index-aligned with orderedPlans.
    val dayLabels = orderedPlans.mapTo(ArrayList<TextLayoutResult>(orderedPlans.size)) { plan ->
        textMeasurer.measure(
            text = m_2.getWeekdayName(plan.day, true).take(1),
            style = dayLabelStyle,
            maxLines = 1,
        )
    }
    // Computed outside the Canvas from ChartHeight so the overlay can be offset during
    // composition. It matches averageY drawn inside the Canvas because both pass the same inputs
    // to computeBars.
    val averageLineY = with(density) {
        computeBars(
            orderedPlans,
            density,
            dayLabels,
            averageLabel,
            averageValue,
            average,
            maxCalories,
            ChartHeight.toPx(),
        ).toDp()
    }

    // Two separate effects let the bars and labels animate at the same time. Keyed on Unit, they
    // run once per entry into composition and do not restart when plans change.
    LaunchedEffect(Unit) {
        barProgress.animateTo(1f)
    }
    LaunchedEffect(Unit) {
        labelProgress.animateTo(1f)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ChartHeight)
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Returns early when there is nothing to draw. This also keeps slotWidth from
                // dividing by zero.
                if (orderedPlans.isEmpty()) return@Canvas
                // With value 0, computeBars returns the baseline y. The next two calls return the
                // y for the maximum (the top of the bar area) and for the average.
                val baseline = computeBars(
                    orderedPlans, density, dayLabels, averageLabel, averageValue,
                    0f, maxCalories, size.height,
                )
                val topLine = computeBars(
                    orderedPlans, density, dayLabels, averageLabel, averageValue,
                    maxCalories, maxCalories, size.height,
                )
                val averageY = computeBars(
                    orderedPlans, density, dayLabels, averageLabel, averageValue,
                    average, maxCalories, size.height,
                )
                // The width is split into equal slots. For example, 700px and 7 plans give 100px
                // slots centred at 50, 150, 250 and so on.
                val slotWidth = size.width / orderedPlans.size
                val barWidth = BarWidth.toPx()

                orderedPlans.forEachIndexed { index, plan ->
                    val centerX = slotWidth * index + slotWidth / 2f
                    val fraction = (plan.calories.toFloat() / maxCalories).coerceIn(0f, 1f)
                    // The height scales the free range by the calorie fraction and the animation
                    // progress. For example, with baseline 400, top 100, 1500 of 2000 calories and
                    // full progress, the height is 300 × 0.75 = 225px.
                    val barHeight = (baseline - topLine) * fraction * barProgress.value
                    // The top edge is moved up by barHeight, so the bar grows upward from the
                    // baseline.
                    drawRoundRect(
                        color = barColor,
                        topLeft = Offset(centerX - barWidth / 2f, baseline - barHeight),
                        size = Size(barWidth, barHeight),
                        cornerRadius = CornerRadius(ChartPadding.toPx()),
                    )
                    val dayLabel = dayLabels[index]
                    // The label is centred under its bar, ChartPadding below the baseline, and
                    // fades in with labelProgress.
                    drawText(
                        textLayoutResult = dayLabel,
                        topLeft = Offset(centerX - dayLabel.size.width / 2f, baseline + ChartPadding.toPx()),
                        alpha = labelProgress.value,
                    )
                }

                // The dash pattern is 4dp drawn and 4dp skipped, and the line fades in together
                // with the labels.
                drawLine(
                    color = highlightColor,
                    start = Offset(0f, averageY),
                    end = Offset(size.width, averageY),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
                    alpha = labelProgress.value,
                )
                // The value sits ChartPadding above the line and the label 2dp above the value.
                // The average never exceeds the maximum, so averageY is at or below the reserved
                // top space from computeBars, and both texts stay at or below y = 0.
                val valueTop = averageY - ChartPadding.toPx() - averageValue.size.height
                drawText(
                    textLayoutResult = averageValue,
                    topLeft = Offset(0f, valueTop),
                    alpha = labelProgress.value,
                )
                drawText(
                    textLayoutResult = averageLabel,
                    topLeft = Offset(0f, valueTop - 2.dp.toPx() - averageLabel.size.height),
                    alpha = labelProgress.value,
                )
            }
            // The overlay is composed after the Canvas in the same Box, so it draws on top of the
            // chart.
            overlay(averageLineY)
        }
    }
}

/**
 * Returns the vertical position, in pixels, of [value] on a chart of height [chartHeightPx]:
 * the space for the average texts is kept free at the top and the day labels at the bottom.
 */
fun computeBars(
    plans: ArrayList<CaloriePlan>,
    density: Density,
    dayLabels: ArrayList<TextLayoutResult>,
    averageLabel: TextLayoutResult,
    averageValue: TextLayoutResult,
    value: Float,
    maxValue: Float,
    chartHeightPx: Float,
): Float {
    // Callers receive 0 for an empty list. BarChart's Canvas returns before calling in that case.
    if (plans.isEmpty()) {
        return 0f
    }
    val gap = 8.dp
    val topGapPx = with(density) { gap.toPx() }
    val lineGapPx = with(density) { 2.dp.toPx() }
    val bottomGapPx = with(density) { gap.toPx() }
    // The tallest day label decides how much space is kept below the baseline.
    val labelHeight = dayLabels.maxOfOrNull { it.size.height }?.toFloat() ?: 0f
    // The reserved top space equals label height + 2dp + value height + 8dp, the same stack
    // BarChart draws above the average line.
    val top = (averageLabel.size.height + lineGapPx + averageValue.size.height + topGapPx)
        .coerceAtLeast(0f)
    // The baseline stays at least 1px below the top, and the range at least 1px, so a chart too
    // short for its texts still gives a positive range.
    val baseline = (chartHeightPx - labelHeight - bottomGapPx).coerceAtLeast(top + 1f)
    val range = (baseline - top).coerceAtLeast(1f)
    // The value is clamped to the range between 0 and maxValue before scaling. For example, with
    // value 1500, max 2000, top 60 and baseline 400, the range is 340 and the result is 400 − 0.75
    // × 340 = 145.
    return baseline - (value / maxValue).coerceIn(0f, 1f) * range
}
