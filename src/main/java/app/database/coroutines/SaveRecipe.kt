/*
 * Hands a recipe to saveRecipeUseCase for saving.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

suspend fun DatabaseViewModel.SaveRecipe(recipe: Recipe) { saveRecipeUseCase.save(recipe) }
