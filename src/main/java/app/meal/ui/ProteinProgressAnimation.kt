/*
 * Animates the given progress value to the day's protein progress over 500 ms, suspending until
 * the animation ends or is cancelled.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

private suspend fun ProteinProgressAnimation(
    progressAnimatable: Animatable<Float, *>,
    dailyRecord: DailyRecord?
) {
    // The record itself may be null here; a null anywhere in the chain gives a target of 0f.
    val calculatedTarget = dailyRecord?.mealProgress?.progressProteins?.toFloat() ?: 0f
    progressAnimatable.animateTo(
        targetValue = calculatedTarget,
        animationSpec = tween(
            durationMillis = 500
        )
    )
}
