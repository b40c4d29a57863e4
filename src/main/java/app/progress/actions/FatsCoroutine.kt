/*
 * Animates the float Animatable toward the day's total meal fats from the DailyRecord, using the
 * given AnimationSpec, and suspends until that animation finishes or is cancelled.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class FatsCoroutine(
    private val repository: Animatable<Float, AnimationVector1D>,
    private val record: DailyRecord?,
    private val saveCallback: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        // A null record, null mealProgress or null totalMealFats all give 0f, so the value
        // animates back to zero.
        val targetFats =
            if (record == null)
                0f
            else record.mealProgress?.totalMealFats?.toFloat() ?: 0f
        repository.animateTo(targetFats, saveCallback)
    }
}
