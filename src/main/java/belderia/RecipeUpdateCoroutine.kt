/*
 * Uploads a recipe and publishes the returned id and picture URL to adjustResultFlow.
 */
package belderia

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

internal suspend fun BelderiaViewModel.updateRecipe(recipe: Recipe, changePicture: Boolean) {
    val upload = adjustResultFlow

    // An error still publishes a pair of nulls.
    val (id, pictureUrl) = when (val r = recipeUploadUseCase.upload(recipe, null, null)) {
        is Response.Error -> Pair(null, null)
        is Response.Success -> {
            val it = r.data
            @Suppress("UNCHECKED_CAST")
            it as Pair<String?, String?>
        }
    }

    // lastUri changes only when changePicture is false, the recipe had no URL, and the upload
    // returned one.
    if (!changePicture && recipe.pictureUrl.isNullOrEmpty()) {
        pictureUrl?.let { lastUri = it }
    }

    upload.value = Pair(id, pictureUrl)
}
