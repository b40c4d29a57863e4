/*
 * Captures every argument of recipeItemCard in an object, so a recipe row can be stored and drawn
 * later just by calling it. invoke passes the captured values in the same order on every call.
 */
package app.plan2

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import recipes.recipeItemCard

class RecipeItemLambda(
    private val recipe: Recipe,
    private val isEditable: Boolean,
    private val isSelected: Boolean,
    private val isLocked: Boolean,
    private val showDivider: Boolean,
    private val onAction: RecipeItemActions,
    private val onClick: (Recipe) -> Unit
) {

    @Composable
    operator fun invoke() = recipeItemCard(recipe, isEditable, isSelected, isLocked, showDivider, onAction, onClick)

}
