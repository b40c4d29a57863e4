/*
 * Draws one lazy-list item chosen by index. It reads recipeState.value during composition, so the
 * item recomposes when that state changes. Index 0 shows the feedback block, index 1 the recipe
 * header, and every other index the servings info.
 */
package app.calorie.macros

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class RecipeItemContent(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val recipeState: MutableState<RecipeUiState>,
    private val index: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(_this: LazyItemScope) {
        when (index) {
            0 -> {
                // A null recipe or a null isGeneratedByAI makes the comparison false, so nothing
                // is drawn, not even the 26 dp spacer.
                if (recipeState.value.recipe?.isGeneratedByAI == true && !recipeState.value.isBelderiaRecipe()) {
                    Spacer(Modifier.height(26.dp))
                    FeedbackSection(recipeState.value, recipeDetailViewModel)
                }
            }

            1 -> {
                RecipeHeader(
                    recipeState = recipeState.value,
                    recipeDetailViewModel = recipeDetailViewModel
                )
            }

            else -> {
                // Index 2 from the ingredients header lands here, as would any negative index.
                ServingsInfo(
                    recipeState = recipeState.value,
                    recipeDetailViewModel = recipeDetailViewModel
                )
            }
        }
    }
}
