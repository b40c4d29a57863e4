/*
 * Suspends until the repository's recipeRepository has saved the given recipe; no value is
 * returned.
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

@Suppress("NOTHING_TO_INLINE")
suspend inline fun RecipeDescriptionViewModel.updateRecipe(
    recipeRaw: Recipe
) {
    repository.recipeRepository.saveRecipe(
        recipeRaw
    )
}
