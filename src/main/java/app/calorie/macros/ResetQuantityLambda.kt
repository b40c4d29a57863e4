/*
 * Suspend callback that, given a coroutine scope, hides the quantity keyboard in the view model's
 * UI state once the quantity field is no longer focused.
 */
package app.calorie.macros

import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.CoroutineScope as TaskScope

class ResetQuantityLambda(
    val uiState: RecipeUiState,
    val updater: RecipeDescriptionViewModel
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // copy keeps every other field of the captured state, so any newer state set in between is
        // overwritten by this snapshot.
        if (!uiState.isQuantityFocused) {
            updater.setUiState(
                uiState.copy(
                    isQuantityKeyboardVisible = false
                )
            )
        }
    }
}
