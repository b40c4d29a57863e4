/*
 * Builds the Compose content for the recipe description sheet: index 0 renders
 * RecipeDetailContentOrDefault with the fragment's view models, and any other index wraps that
 * same index-0 content in DraletoTheme(false).
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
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
        else -> DraletoTheme(false) {
            ComposeContentLambda(fragment, 0)()
        }
    }
}
