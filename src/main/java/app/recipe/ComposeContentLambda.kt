package app.recipe

import Xc.AppTheme
import androidx.compose.runtime.Composable
import app.calorie.macros.RecipeDetailContentOrDefault

class ComposeContentLambda(
    private val fragment: RecipeDescriptionBottomSheet,
    private val switchIndex: Int,
) {

    @Composable
    operator fun invoke() = when (switchIndex) {
        0 -> RecipeDetailContentOrDefault(
            fragment,
            fragment.recipeUiViewModel,
            fragment.mUserViewModel!!,
            fragment.recipeViewModel,
        )
        else -> AppTheme(false) {
            ComposeContentLambda(fragment, 0)()
        }
    }
}
