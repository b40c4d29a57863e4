/*
 * After a 400 ms suspend, replaces the view model's UI state with a copy of recipeState that
 * carries estimatedCalories and has showSnackbarPostNuckView set to true. It then calls
 * navigateToPaywall.
 */
package app.calorie.macros

import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PaywallNavigationCoroutineA(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val recipeState: RecipeUiState,
    private val estimatedValue: String?, ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(400)
        recipeDetailViewModel.setUiState(
            recipeState.copy(
                estimatedCalories = estimatedValue,
                showSnackbarPostNuckView = true
            )
        )
        // Called on the captured snapshot, not on the copy just passed to setUiState.
        recipeState.navigateToPaywall()
    }
}
