package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * Resolves a recipe — either returns the fully-resolved [Recipe] or the original on failure.
 *
 * Usage:
 * ```
 * val resolver = RecipeResolver(recipeRepository, recipe, forceRemote)
 * val resolved = resolver.resolve()
 * ```
 */
class RecipeResolver(
    private val recipeRepository: FoodRepository,
    private val recipe: Recipe,
    private val forceRemote: Boolean,
) {
    /**
     * The repository is always asked with isShared = false, and any Error returns the recipe
     * passed in unchanged, so callers never see a failure.
     */
    suspend fun resolve(): Recipe {
        when (val response = recipeRepository.fetchRecipe(
            recipe = recipe,
            isShared = false,
            forceRemote = forceRemote,
        ))
        {
            is Response.Success<*> -> return response.data as Recipe
            is Response.Error -> return recipe
        }
    }
}
