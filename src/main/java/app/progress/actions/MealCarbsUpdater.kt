/*
 * Animates viewModel toward the record's meal carbs total in the selected metric, using callback
 * as the animation spec.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class MealCarbsUpdater(
    private val viewModel: Animatable<Float, AnimationVector1D>,
    private val record: DailyRecord?,
    private val callback: AnimationSpec<Float>
) {

    suspend operator fun invoke() {
        // A null record, meal progress or total falls back to 0f, so the value animates down to
        // zero.
        val targetValue = record
            ?.mealProgress
            ?.totalMealCarbsWithSelectedMetric
            ?.toFloat()
            ?: 0f

        viewModel.animateTo(targetValue, callback)
    }
}
