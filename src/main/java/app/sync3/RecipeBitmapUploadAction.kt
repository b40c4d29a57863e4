/*
 * Compresses a bitmap at quality 100 and starts an async upload to storage in the given scope. It
 * records the Deferred in jobs for the caller.
 */
package app.sync3

import android.graphics.Bitmap
import app.images.compressToByteArray
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class RecipeBitmapUploadAction(
    private val scope: CoroutineScope,
    private val bitmap: Bitmap,
    private val jobs: MutableList<Job>,
    private val owner: MealRepository,
    private val name: String,
    private val user: User,
    private val recipe: Recipe
) {
    operator fun invoke(): Boolean {
        val bytes = bitmap.compressToByteArray(100)
        val job = scope.async {
            // On success the recipe's pictureUrl is set and the URL becomes the job's result. On
            // error the result is an empty string and pictureUrl is left unchanged.
            when (val result = owner.mealsServices.uploadRecipeImageToStorageAndGetLinkAddingBytesToImgReference(bytes, name, user.userID)) {
                is Response.Success -> {
                    recipe.pictureUrl = result.data
                    result.data
                }
                is Response.Error -> ""
            }
        }
        // The job is already running. This only reports whether the list accepted it.
        return jobs.add(job)
    }
}
