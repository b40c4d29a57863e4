/*
 * Animates the calorie progress to the record's total meal calories in the selected metric,
 * suspending until the animation ends or is cancelled.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Anima el progreso de calorías hasta las kcal consumidas del registro diario. */
suspend fun UpdateCaloriesProgress(
    caloriesProgress: Animatable<Float, AnimationVector1D>,
    dailyRecord: DailyRecord?,
    animSpec:AnimationSpec<Float>
) {

    // A missing record, missing mealProgress or null total all yield 0f; a total of 1850 animates
    // to 1850f.
    val target = if (dailyRecord == null || dailyRecord.mealProgress == null) {
        0f
    } else {
        dailyRecord.mealProgress?.totalMealCaloriesWithSelectedMetric?.toFloat() ?: 0f
    }
    caloriesProgress.animateTo(target, animationSpec = animSpec)
}
