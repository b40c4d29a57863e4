/*
 * Animates the chart value over 500 ms to the day's fat progress. It falls back to 0 when the
 * record, its meal progress or the fat value is null.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

suspend fun fatsProgressSuspend(
    chartState: Animatable<Float, AnimationVector1D>,
    dailyRecord: DailyRecord?
) {
    val value = dailyRecord?.mealProgress?.progressFats?.toFloat() ?: 0F
    chartState.animateTo(value, animationSpec = tween(500))
}
