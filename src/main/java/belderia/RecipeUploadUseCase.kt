package belderia

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

import services.RecipeRepository
import services.ShareRepository
import app.model.meal.ShareType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User as SharingUser

class RecipeUploadUseCase(
    private val recipeRepository: RecipeRepository,
    private val shareRepository: ShareRepository,
) {
    suspend fun uploadRecipePicture(
        recipe: Recipe,
        pictureUrl: String? = null,
        user: SharingUser? = null
    ): Response<Pair<String?, String?>> {
        return try {
            // A given pictureUrl skips the image upload. If that upload fails, the result is
            // InconsistentData and nothing is shared.
            val url = pictureUrl ?: run {
                when (val response = recipeRepository.uploadRecipeImage(recipe)) {
                    is Response.Success -> response.data
                    is Response.Error -> null
                }
            } ?: return Response.Error(Failure.InconsistentData())

            recipe.selectedServing.fetchServingShortName()
            // The success result pairs the share reference id with the picture URL that was used.
            // Any exception becomes a Response.Error instead of propagating.
            val refId = shareRepository.shareRecipe(recipe, url, user)
            if (refId is Response.Success) {
                Response.Success(refId.data to url)
            } else {
                Response.Error((refId as Response.Error).failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /** [uploadRecipePicture] in the photo-recipe screen's call form. */
    suspend fun upload(recipe: Recipe, pictureUrl: String?, user: SharingUser?) = uploadRecipePicture(recipe, pictureUrl, user)

    /**
     * ShareRecipeViewModel's share of a described meal recipe: [uploadRecipePicture] of [recipe], which
     * uploads its picture and answers the share id with the picture URL. Guess: [description] and
     * [shareType] change nothing in the upload; the view model sends the link by [shareType] itself.
     */
    suspend fun uploadRecipePicture(
        recipe: Recipe,
        description: String,
        shareType: ShareType
    ): Response<Pair<String?, String?>> = uploadRecipePicture(recipe)
}
