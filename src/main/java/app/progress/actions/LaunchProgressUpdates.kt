/*
 * Starts four child coroutines in the receiver scope, one per Animatable, so calorie, protein,
 * carb and fat progress all animate at once with the same spec. Calories and protein go through
 * MealCaloriesLambda and syncProteinTotal, while the carb and fat targets are computed inline.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/* ───────────────── LaunchProgressUpdates ───────────────── */


/** Lanza en paralelo las animaciones de progreso de calorías y macronutrientes. */
suspend fun CoroutineScope.LaunchProgressUpdates(
    caloriesProgress: Animatable<Float, AnimationVector1D>,
    dailyRecord: DailyRecord?,
    animSpec:AnimationSpec<Float>,
    proteinProgress: Animatable<Float, AnimationVector1D>,
    carbsProgress: Animatable<Float, AnimationVector1D>,
    fatsProgress: Animatable<Float, AnimationVector1D>
) {

    // launch returns immediately, so this function returns before any animation finishes.
    launch { MealCaloriesLambda(caloriesProgress, dailyRecord, animSpec).invoke(this) }
    launch { syncProteinTotal(proteinProgress, dailyRecord, animSpec) }
    launch {
        // A null record, null mealProgress or null total each give 0f, so the bar animates back to
        // empty.
        val target = if (dailyRecord == null || dailyRecord.mealProgress == null) {
            0f
        } else {
            dailyRecord.mealProgress?.totalMealCarbsWithSelectedMetric?.toFloat() ?: 0f
        }
        carbsProgress.animateTo(target, animationSpec = animSpec)
    }

    launch {
        val target = if (dailyRecord == null || dailyRecord.mealProgress == null) {
            0f
        } else {
            // Fats read totalMealFats, while carbs read the selected-metric total.
            dailyRecord.mealProgress?.totalMealFats?.toFloat() ?: 0f
        }
        fatsProgress.animateTo(target, animationSpec = animSpec)
    }
}
