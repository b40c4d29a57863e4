package app.widget.update

import app.sync3.MealRepository
import javax.inject.Inject

/**
 * The next-meal widgets' lookup of a recipe's picture URL (RecipeImageCoroutine,
 * RecipeImageLoader): MealRepository.fetchRecipeUrl, which also keeps a found URL with the
 * stored recipe.
 */
class FetchRecipeUrlUseCase @Inject constructor(val repository: MealRepository) {
    /** [repository] under the name RecipeImageLoader reads it by. */
    val database: MealRepository get() = repository
}
