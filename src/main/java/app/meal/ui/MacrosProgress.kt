package app.meal.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/**
 * The day's calorie bar (a guess from app.dashboard.CaloriesProgress, its caller): the track spans
 * [width] dp, the band from [minRange] to [maxRange] is drawn in [rangeColor] when [showRange], the
 * progress [value] in [color] and a mark at [target] in [indicatorColor], with "value / target unit"
 * above it ([unit] already says kcal or kJ, [isKj]); [isCompact] leaves the label off.
 */
@Composable
fun MacrosProgress(
    color: Color,
    width: Float,
    target: Float,
    value: Float,
    unit: String,
    modifier: Modifier,
    minRange: Float,
    maxRange: Float,
    isCompact: Boolean,
    isKj: Boolean,
    showRange: Boolean,
    rangeColor: Color,
    indicatorColor: Color,
    labelFontSize: Int,
    strokeWidth: Int
) {
    // The bar's scale reaches past the largest of the values so every mark stays on the track.
    val scale = maxOf(target, value, maxRange, 1f)
    Column(modifier = modifier) {
        if (!isCompact) {
            Text(
                text = "${value.roundToInt()} / ${target.roundToInt()} $unit",
                fontSize = labelFontSize.sp,
                color = indicatorColor
            )
        }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .height(strokeWidth.dp)
        ) {
            val barWidth = minOf(size.width, width.dp.toPx())
            val y = size.height / 2
            val stroke = strokeWidth.dp.toPx()
            fun xOf(v: Float) = barWidth * (v / scale).coerceIn(0f, 1f)
            drawLine(color.copy(alpha = 0.2f), Offset(0f, y), Offset(barWidth, y), stroke, StrokeCap.Round)
            if (showRange) {
                drawLine(rangeColor, Offset(xOf(minRange), y), Offset(xOf(maxRange), y), stroke, StrokeCap.Round)
            }
            drawLine(color, Offset(0f, y), Offset(xOf(value), y), stroke, StrokeCap.Round)
            drawLine(indicatorColor, Offset(xOf(target), 0f), Offset(xOf(target), size.height), stroke / 3)
        }
    }
}
