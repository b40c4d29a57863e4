package app.meals.sync

import android.net.Uri
import app.sync3.AnalyticsLogger
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * Handles recipe uploads, delegating to the repository.
 */
class RecipeUploader(
    private val repository: MealRepository,
    analyticsLogger: AnalyticsLogger
) {

    /**
     * Passes the image and recipe to the repository and wraps its result.
     *
     * @param imageUri The URI of the image to upload.
     * @param recipe   The Recipe object to update.
     * @return Response<Recipe> indicating success or failure.
     */
    suspend fun uploadRecipe(imageUri: Uri, recipe: Recipe): Response<Recipe> {
        return try {
            // Success and Error are rewrapped as fresh Responses rather than returned as-is.
            when (val result = repository.uploadRecipeImage(imageUri, recipe)) {
                is Response.Success -> {
                    Response.Success(result.data)
                }
                is Response.Error -> {
                    Response.Error(result.failure)
                }
            }
        } catch (e: Exception) {
            // Any exception from the repository becomes an Error response, so callers never see a
            // throw from this method.
            Response.Error(e)
        }
    }


}
