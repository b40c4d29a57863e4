/*
 * Maps a numeric kind to one click action on a RecipeUiState. Kinds 4, 5, 7 and 9 focus a macro
 * value by its key, and 12 and 13 set the serving type. Kinds 3, 6, 8 and 10 open the paywall only
 * while isRecipeUnlock is false, and kinds outside 0 to 15 open it unconditionally.
 */
package app.calorie.macros

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class RecipeUiStateClickLambda(val uiState: RecipeUiState, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        val state = uiState
        when (kind) {
            0 -> state.actionClickOnLeaveReviewBtn.invoke(state.recipe)
            1 -> state.actionAddIngredient.invoke()
            2 -> state.onClickRecipeFeedback.invoke()
            3 -> if (!state.isRecipeUnlock) state.navigateToPaywall.invoke()
            4 -> state.macroValueGainFocus.invoke("fat")
            5 -> state.macroValueGainFocus.invoke("kcal")
            6 -> if (!state.isRecipeUnlock) state.navigateToPaywall.invoke()
            7 -> state.macroValueGainFocus.invoke("prot")
            8 -> if (!state.isRecipeUnlock) state.navigateToPaywall.invoke()
            9 -> state.macroValueGainFocus.invoke("carb")
            10 -> if (!state.isRecipeUnlock) state.navigateToPaywall.invoke()
            11 -> state.onClickCompareFoodBtn.invoke()
            12 -> state.updateSelectedNumberOfServingType.invoke("number")
            13 -> state.updateSelectedNumberOfServingType.invoke("fraction")
            14 -> state.unlockRecipeAction.invoke()
            // Opens the paywall only below 3 unlocked recipes: a size of 2 navigates, while 3 or
            // more does nothing.
            15 -> if (state.unlockedRecipeIdSize < 3) state.navigateToPaywall.invoke()
            else -> state.navigateToPaywall.invoke()
        }
    }
}
