package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import kotlin.math.roundToInt
import unnamed.AppTypography

/**
 * The tutorial summary's blue banner (CountCaloriesTutorialResumeFragment): [title], the day's
 * [currentValue] against [targetValue], and a bar filled up to [currentValue] on a scale that
 * ends at [maxValue], marked at [targetValue]; with [showRange] the accepted range [minValue] to
 * [maxValue] is written under it. Guess from its caller, which passes the day's calories, its
 * target and the target's range.
 */
@Composable
fun ProgressBlueBannerCard(
    title: String,
    currentValue: Float,
    minValue: Float,
    maxValue: Float,
    showRange: Boolean,
    targetValue: Float,
    modifier: Modifier = Modifier,
) {
    val scaleEnd = maxValue.takeIf { it > 0f } ?: 1f
    val progress = (currentValue / scaleEnd).coerceIn(0f, 1f)
    val targetFraction = (targetValue / scaleEnd).coerceIn(0f, 1f)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.blue), RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(title, color = Color.White, style = AppTypography.section())
        Spacer(Modifier.height(8.dp))
        Text(
            "${currentValue.roundToInt()} / ${targetValue.roundToInt()}",
            color = Color.White,
            style = AppTypography.value(),
        )
        Spacer(Modifier.height(12.dp))
        Canvas(modifier = Modifier.fillMaxWidth().height(8.dp)) {
            val y = size.height / 2f
            val stroke = size.height
            drawLine(Color.White.copy(alpha = 0.3f), Offset(0f, y), Offset(size.width, y), stroke, StrokeCap.Round)
            if (progress > 0f) {
                drawLine(Color.White, Offset(0f, y), Offset(size.width * progress, y), stroke, StrokeCap.Round)
            }
            val targetX = size.width * targetFraction
            drawLine(Color.White, Offset(targetX, 0f), Offset(targetX, size.height), 2.dp.toPx())
        }
        if (showRange) {
            Spacer(Modifier.height(8.dp))
            Text(
                "${minValue.roundToInt()} - ${maxValue.roundToInt()}",
                color = Color.White,
                style = AppTypography.secondary(),
            )
        }
    }
}
