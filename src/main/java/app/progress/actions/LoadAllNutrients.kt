/*
 * Starts one child coroutine per Animatable in the receiving CoroutineScope, all sharing the same
 * DailyRecord and AnimationSpec so the nutrient progress values animate side by side. Because
 * invoke is an extension on CoroutineScope, it can only be called with such a scope as receiver.
 * It returns once the launches are queued, not when the animations end.
 */
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadAllNutrients(
    private val repository: Animatable<Float, AnimationVector1D>,
    private val record: DailyRecord?,
    private val saveCallback: AnimationSpec<Float>,
    private val secondRepo: Animatable<Float, AnimationVector1D>,
    private val thirdRepo: Animatable<Float, AnimationVector1D>,
    private val fourthRepo: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun CoroutineScope.invoke() {
        launch {
            UpdateCaloriesProgress(
                repository, record, saveCallback
            )
        }
        // Proteins, carbs and fats each run in their own launch with their own Animatable, so
        // their animations proceed at the same time rather than one after another.
        launch {
            MealProteinsUpdater(
                secondRepo, record, saveCallback
            )()
        }
        launch {
            MealCarbsUpdater(
                thirdRepo, record, saveCallback
            )()
        }
        launch {
            FatsCoroutine(
                fourthRepo, record, saveCallback
            )()
        }
    }
}
