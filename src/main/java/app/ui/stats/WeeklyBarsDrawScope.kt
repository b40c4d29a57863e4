/*
 * Draws the weekly bar chart onto a canvas draw scope: rounded bars that grow with one animation
 * value, staggered day labels driven by a second, and then a horizontal line with two stacked
 * labels above it. Layout is computed afresh on each call from the scope size and the measured
 * text layouts, with the left 42% of the width left free for the text column. The line's y
 * position comes from computeBarOffset. Both Animatable values are read while drawing, so their
 * changes redraw the chart.
 */
package app.ui.stats

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.calorie.CaloriePlan

class WeeklyBarsDrawScope(
    val bars: List<CaloriePlan>,
    val labels: List<TextLayoutResult>,
    val leftLabel: TextLayoutResult,
    val rightLabel: TextLayoutResult,
    val lineColor: Color,
    val maxValue: Float,
    val density: Density,
    val barSpacing: Dp,
    val barsAnimationProgress: Animatable<Float, AnimationVector1D>,
    val barColor: Color,
    val dayLabelsAnimationProgress: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // With no bars nothing is drawn, not even the line or its labels, and the division by
        // count below never sees zero.
        if (bars.isEmpty()) return
        val count = bars.size
        val verticalPadding = with(drawScope) { 8.dp.toPx() }
        val labelOverlap = with(drawScope) { 8.dp.toPx() }
        val labelGap = with(drawScope) { 2.dp.toPx() }

        val dayLabelSpacing = with(drawScope) { 8.dp.toPx() }
        val chartTopMargin = with(drawScope) { 6.dp.toPx() }
        val availableWidth = drawScope.size.width
        val totalHeight = drawScope.size.height
        val leftLabelHeight = leftLabel.size.height.toFloat()
        val rightLabelHeight = rightLabel.size.height.toFloat()
        val dayLabelHeight = (labels.maxOfOrNull { it.size.height } ?: 0).toFloat()

        // The plot area starts below the room needed for both stacked labels and ends above the
        // tallest day label. The floor of chartTop + 1 keeps chartHeight positive on very small
        // canvases.
        val chartTop = (leftLabelHeight + labelGap + rightLabelHeight + verticalPadding).coerceAtLeast(0f)
        val chartBottom = (totalHeight - dayLabelHeight - dayLabelSpacing).coerceAtLeast(chartTop + 1f)
        val chartHeight = (chartBottom - chartTop).coerceAtLeast(1f)

        val horizontalPadding = availableWidth * 0.42f
        val chartLeftInset = horizontalPadding + with(drawScope) { ItemSpacing.toPx() }
        // Width floor of 8 px per bar. For example, 7 bars in 700 px of usable width give gaps of
        // 38.5 px and bars of (700 - 6 * 38.5) / 7 = 67 px.
        val limitedWidth = (availableWidth - chartLeftInset).coerceAtLeast(count * 8f)
        val gapBetweenBars = if (count > 1) limitedWidth * 0.055f else 0f
        val computedBarWidth = (limitedWidth - gapBetweenBars * (count - 1)) / count
        val barWidth = computedBarWidth.coerceAtLeast(8f)
        val cornerRadiusBase = barWidth / 2f
        val barHorizontalSpacing = gapBetweenBars

        val zeroX = computeBarOffset(
            bars = bars,
            density = density,
            labels = labels,
            leftLabel = leftLabel,
            rightLabel = rightLabel,
            barSpacing = barSpacing,
            maxValue = maxValue,
            availableHeight = totalHeight
        )

        bars.forEachIndexed { index, plan ->
            val left = chartLeftInset + index * (barWidth + barHorizontalSpacing)
            val proportion = (plan.value.toFloat() / maxValue).coerceIn(0f, 1f)
            // This reduces to progress * proportion * chartHeight, so bars grow upward from
            // chartBottom, and values at or above maxValue fill the full height.
            val barHeight = barsAnimationProgress.value * (chartBottom - (chartBottom - proportion * chartHeight))
            val top = chartBottom - barHeight
            val right = left + barWidth
            // Capping the radius at half the bar height keeps the two top curves from reaching
            // below the base of a short bar.
            val cornerRadius = cornerRadiusBase.coerceAtMost(barHeight / 2f)
            val barPath = Path().apply {
                moveTo(left, chartBottom)
                lineTo(left, top + cornerRadius)
                quadraticTo(left, top, left + cornerRadius, top)
                lineTo(right - cornerRadius, top)
                quadraticTo(right, top, right, top + cornerRadius)
                lineTo(right, chartBottom)
                close()
            }
            drawScope.drawPath(barPath, barColor)
        }

        // Each day label fades in a little after the previous one and slides up into place.
        labels.forEachIndexed { index, label ->
            val left = chartLeftInset + index * (barWidth + barHorizontalSpacing) + barWidth / 2f - label.size.width / 2f
            val rawProgress = dayLabelsAnimationProgress.value
            // Label i starts at progress 0.06 * i and rescales the rest of the run to 0..1. For
            // example, label 3 at raw progress 0.59 gives (0.59 - 0.18) / 0.82 = 0.5, so it is
            // half faded in and sits half of chartTopMargin below its final place.
            val startProgress = index * 0.06f
            val normalized = ((rawProgress - startProgress) / (1f - startProgress)).coerceIn(0f, 1f)
            val offsetY = chartBottom + dayLabelSpacing + (1f - normalized) * chartTopMargin
            drawScope.drawText(label, topLeft = Offset(left, offsetY), alpha = normalized)
        }

        drawScope.drawLine(
            color = lineColor,
            start = Offset(0f, zeroX),
            end = Offset(availableWidth, zeroX),
            strokeWidth = with(drawScope) { 5.dp.toPx() },
            cap = StrokeCap.Round
        )

        // Both labels sit above the line, with the lower one ending labelOverlap minus labelGap
        // above it. The clamp keeps the upper label from starting above the canvas top.
        val leftLabelY = (zeroX - leftLabelHeight - rightLabelHeight - labelOverlap).coerceAtLeast(0f)
        drawScope.drawText(
            leftLabel,
            topLeft = Offset(0f, leftLabelY)
        )
        drawScope.drawText(
            rightLabel,
            topLeft = Offset(0f, leftLabelY + leftLabelHeight + labelGap)
        )
    }
}
