/*
 * Animates viewModel toward the record's total meal proteins, using callback as the animation
 * spec.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class MealProteinsUpdater(
    private val viewModel: Animatable<Float, AnimationVector1D>,
    private val record: DailyRecord?,
    private val callback: AnimationSpec<Float>
) {

    suspend operator fun invoke() {
        // A null record, meal progress or protein total falls back to 0f, so the value animates
        // down to zero.
        val targetValue = record
            ?.mealProgress
            ?.totalMealproteins
            ?.toFloat()
            ?: 0f

        viewModel.animateTo(targetValue, callback)
    }
}
