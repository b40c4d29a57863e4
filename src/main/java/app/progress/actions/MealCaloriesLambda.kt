/*
 * Animates a calories readout toward the meal calories stored in a daily record. A missing record
 * sends the readout to zero.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationSpec
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

class MealCaloriesLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val dailyRecord: DailyRecord?,
    private val animationSpec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val progress = dailyRecord?.mealProgress
        // A null record, null mealProgress or null total all become 0F. The readout then animates
        // down to zero instead of keeping its previous value.
        val caloriesValue = progress?.totalMealCaloriesWithSelectedMetric?.toFloat() ?: 0.0F
        val targetCalories = caloriesValue
        val targetValue = targetCalories
        // animateTo suspends until the animation finishes or is cancelled, so invoke returns only
        // then.
        animatable.animateTo(targetValue, animationSpec)
    }
}
