/*
 * Deletes one recipe ingredient once the user has confirmed: it marks the screen state as
 * deleting, clears the loading flag, waits 350 ms, resets the confirmation and passes the
 * ingredient to the state's delete action. invoke suspends, so it must run inside a coroutine.
 */
package app.calorie.macros

import androidx.compose.runtime.MutableState
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.delay

class IngredientDeleteAction(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val uiState: RecipeUiState,
    private val ingredientState: RecipeIngredientUiState,
    private val confirmState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun invoke() {
        // Without confirmation the call does nothing and leaves all states untouched.
        if (confirmState.value) {
            val state = uiState.copy(isDeleting = true)
            recipeDetailViewModel.setUiState(state)
            loadingState.value = false
            // Short pause before the ingredient is removed
            delay(350L)
            confirmState.value = false
            uiState.actionDeleteIngredient.invoke(ingredientState)
        }
    }
}
