/*
 * Saves a planner bookmark as a Recipe through MealRepository. A simple-foods bookmark becomes a
 * generated placeholder recipe made of its foods. A recipe bookmark has its own recipe tagged and
 * saved. The repository's Response is copied into a new Response<Recipe>. A null or unknown
 * bookmark gives an Error, and so does any thrown Exception or Failure.
 */
package app.syronex

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark

class BookmarkSaver(
    private val repository: MealRepository
) {

    /**
     * Null matches neither `is` check, so it reaches the else branch.
     */
    suspend fun saveBookmark(bookmark: RegularItemBookmark?): Response<Recipe> {
        return try {
            val response = when (bookmark) {
                is SimpleFoodsBookmark -> {

                    val foods = bookmark.meal.plannerFoods

                    // Simple foods are stored as a placeholder recipe made only of their ingredients
                    val recipe = Recipe.generateDummyRecipe(
                        "",
                        bookmark.uniqueId,
                        bookmark.fetchObjectID(),
                        bookmark.date,
                        "saved",
                        "justIngredients",
                        bookmark.meal.fetchMealTagToRecipeService,
                        foods
                    )

                    // The placeholder is built fresh for each call, so the bookmark itself is left
                    // unchanged.
                    repository.saveRecipe(recipe, null, true)
                }

                is RecipesBookmark -> {
                    // apply changes the bookmark's own Recipe object in place before saving.
                    // Anyone else holding that instance sees the new source, savedType, sourceMeal
                    // and date.
                    bookmark.recipe.apply {
                        source = "saved"
                        savedType = "recipe"
                        sourceMeal = bookmark.meal.fetchMealTagToRecipeService
                        registrationDate = bookmark.date
                    }.let { repository.saveRecipe(it, null, true) }
                }
                else -> {
                    // This returns straight from saveBookmark and skips the mapping below.
                    return Response.Error(Failure.ErrorWithMessage("fail"))
                }
            }

            // Success keeps its data and Error keeps its failure, rewrapped as Response<Recipe>.
            return when (response) {
                is Response.Success -> Response.Success(response.data)
                is Response.Error -> Response.Error(response.failure)
            }

        } catch (e: Exception) {
            Response.Error(e)
        } catch (e: Failure) {
            Response.Error(e)
        }
    }
}
