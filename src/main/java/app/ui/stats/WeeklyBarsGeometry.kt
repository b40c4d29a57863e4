package app.ui.stats

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.calorie.CaloriePlan

/**
 * The y of the weekly chart's average line ([WeeklyBarsDrawScope] draws the line there and its two
 * labels above it): [computeBars] with the average of [bars]' values, in a chart of
 * [availableHeight] px whose top band holds [leftLabel] and [rightLabel] and whose bottom band the
 * day [labels]. [barSpacing] does not move the line. Guess from BarChart, which places its average
 * line the same way.
 */
fun computeBarOffset(
    bars: List<CaloriePlan>,
    density: Density,
    labels: List<TextLayoutResult>,
    leftLabel: TextLayoutResult,
    rightLabel: TextLayoutResult,
    barSpacing: Dp,
    maxValue: Float,
    availableHeight: Float,
): Float {
    val average = bars.map { it.value }.average().takeIf { it.isFinite() }?.toFloat() ?: 0f
    return computeBars(ArrayList(bars), density, ArrayList(labels), leftLabel, rightLabel, average, maxValue, availableHeight)
}
