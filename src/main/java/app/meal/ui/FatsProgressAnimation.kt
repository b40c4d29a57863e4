/*
 * Animates the given progress value to the day's fat progress over 500 ms, suspending until the
 * animation finishes or is cancelled.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

private suspend fun FatsProgressAnimation(
    progressAnimatable: Animatable<Float, *>,
    dailyRecord: DailyRecord
) {
    // A missing meal progress or fat value gives a target of 0f, so the bar animates back to
    // empty.
    val calculatedTarget = dailyRecord.mealProgress?.progressFats?.toFloat() ?: 0f
    progressAnimatable.animateTo(
        targetValue = calculatedTarget,
        animationSpec = tween(
            durationMillis = 500
        )
    )
}
