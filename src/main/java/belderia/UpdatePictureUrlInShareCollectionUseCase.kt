/*
 * Sets the picture URL on a shared document through RecipeRepository, logging any Exception
 * instead of passing it to the caller.
 */
package belderia

import android.util.Log

import services.RecipeRepository

class UpdatePictureUrlInShareCollectionUseCase(
    val repository: RecipeRepository,
) {
    suspend operator fun invoke(documentId: String, pictureUrl: String) {
        try {
            repository.updateSharedPictureUrl(documentId, pictureUrl)
        } catch (e: Exception) {
            Log.e("UpdatePictureUrlInShareCollectionUseCase", "Error updating picture URL: $e")
        }
    }

    /**
     * The same update as invoke, for callers that call a named method rather than the instance
     * itself.
     */
    suspend fun execute(documentId: String, pictureUrl: String) = invoke(documentId, pictureUrl)
}
