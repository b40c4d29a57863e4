package ui.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * The onboarding summary's calorie arc (OnBoardingAdapter): a half circle from [minValue] to
 * [maxValue] with a needle at [targetValue], which sweeps in from [minValue] when [isAnimated].
 * Guess from its caller, whose arc spans 90% to 110% of the target with the needle at the target.
 */
@Composable
fun AnimatedArcContent(
    minValue: Float,
    maxValue: Float,
    targetValue: Float,
    isAnimated: Boolean,
    modifier: Modifier = Modifier,
) {
    val range = (maxValue - minValue).takeIf { it > 0f } ?: 1f
    val targetFraction = ((targetValue - minValue) / range).coerceIn(0f, 1f)
    val progress = remember { Animatable(if (isAnimated) 0f else targetFraction) }
    LaunchedEffect(targetFraction, isAnimated) {
        if (isAnimated) progress.animateTo(targetFraction) else progress.snapTo(targetFraction)
    }
    val trackColor = colorResource(R.color.color_primary_10)
    val arcColor = colorResource(R.color.color_primary)
    Canvas(modifier = modifier.fillMaxWidth().aspectRatio(2f)) {
        val strokeWidth = 12.dp.toPx()
        val diameter = minOf(size.width, size.height * 2f) - strokeWidth
        val topLeft = Offset((size.width - diameter) / 2f, strokeWidth / 2f)
        val arcSize = Size(diameter, diameter)
        drawArc(trackColor, 180f, 180f, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
        drawArc(arcColor, 180f, 180f * progress.value, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
        // The needle runs from the arc's centre towards the current value.
        val center = Offset(size.width / 2f, topLeft.y + diameter / 2f)
        val angle = Math.toRadians(180.0 + 180.0 * progress.value)
        val needleLength = diameter / 2f - strokeWidth * 1.5f
        val end = Offset(center.x + needleLength * cos(angle).toFloat(), center.y + needleLength * sin(angle).toFloat())
        drawLine(arcColor, center, end, strokeWidth = 4.dp.toPx(), cap = StrokeCap.Round)
        drawCircle(arcColor, radius = 6.dp.toPx(), center = center)
    }
}
