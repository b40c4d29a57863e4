package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipe source that [RecipeResolver] asks for a recipe's full data: [fetchRecipe] answers the
 * resolved [Recipe], or an Error that the resolver turns into the recipe it already had.
 * Guess from RecipeResolver, its only caller: [isShared] asks for a shared copy, [forceRemote]
 * skips a locally stored one.
 */
interface FoodRepository {
    suspend fun fetchRecipe(recipe: Recipe, isShared: Boolean, forceRemote: Boolean): Response<Recipe>
}
