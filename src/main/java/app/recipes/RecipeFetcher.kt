/*
 * Asks the meal repository for a recipe's share text and wraps the outcome as a Response. Any
 * thrown exception is turned into Response.Error, so the caller handles a single result type.
 */
package app.recipes

import app.model.meal.ShareType
import app.sync3.AnalyticsLogger
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

class RecipeFetcher(
    private val remoteSource: MealRepository,
    analyticsLogger: AnalyticsLogger,
) {

    /**
     * Returns the share text on success and passes an error response through unchanged.
     */
    suspend fun fetchRecipe(recipe: Recipe, folder: String, creatorId: ShareType): Response<String> {
        return try {
            when (val response = remoteSource.buildRecipeShareText(recipe, "", creatorId)) {
                is Response.Success -> Response.Success(response.data) // Return recipe
                is Response.Error -> response // Return error
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
