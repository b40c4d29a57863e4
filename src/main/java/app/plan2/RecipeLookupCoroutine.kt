/*
 * Reads the current RecipeItemActions from the state at call time and suspends on its fetchRecipe
 * for the recipe's objectId, returning the result untyped.
 */
package app.plan2

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

suspend fun RecipeLookupCoroutine(
    recipe: Recipe,
    recipeInContent: MutableState<RecipeItemActions>
): Any? {
    return recipeInContent.value.fetchRecipe(recipe.objectId)
}
