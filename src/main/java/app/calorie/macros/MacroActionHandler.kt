/*
 * Acts as a composable lambda that takes a Composer and change flags and draws one section of the
 * recipe detail screen, chosen by actionType. The file-level suppression lets it call
 * updateChangedFlags, which the Compose runtime keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class MacroActionHandler(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val uiState: RecipeUiState,
    private val user: User,
    index: Int,
    private val actionType: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed argument is not passed on; every branch passes updateChangedFlags(9).
     */
    override fun invoke(composer: Composer, changed: Int) {
        // 0 draws the macros row, 1 the servings selector, 2 the nutrition sheet and 3 the
        // ingredients sheet; any other value, such as 7 or -1, draws the steps sheet.
        when (actionType) {
            0 -> RecipeDetailScreenKt.MacrosRow(
                recipeDetailViewModel, uiState, user, composer, updateChangedFlags(9)
            )
            1 -> RecipeDetailScreenKt.ServingsSelector(
                recipeDetailViewModel, uiState, user, composer, updateChangedFlags(9)
            )
            2 -> RecipeDetailScreenKt.RecipeNutritionSheet(
                recipeDetailViewModel, uiState, user, composer, updateChangedFlags(9)
            )
            3 -> RecipeDetailScreenKt.RecipeIngredientsSheet(
                recipeDetailViewModel, uiState, user, composer, updateChangedFlags(9)
            )
            else -> RecipeDetailScreenKt.RecipeStepsSheet(
                recipeDetailViewModel, uiState, user, composer, updateChangedFlags(9)
            )
        }
    }
}
