/*
 * Uploads a picture and, when the upload succeeds, records analytics about it before returning the
 * picture URL. uploadImage checks the key and the data flag, uploads through localSource, fetches
 * the user from recipeRepository, logs the recipe and any oversized food, and logs the upload only
 * if result is set. Every exception becomes a Response.Error.
 */
package belderia

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository2
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2

class DraletoBelderiaUploadImageUseCase(
    private val localSource: AuthRepository2,
    context: Context,
    private val recipeRepository: UserRepository2,
    private val userRepository: AnalyticsLogger,
    private val remoteSource: AuthRepository2
) {

    suspend fun uploadImage(recipe: Recipe?, imagePath: Bitmap?, imageKey: String?, isPremium: Boolean, data: Boolean, result: Boolean, label: String?, imagePath2: String?): Response<String> {
        try {
            // Continues only if imageKey is "others" or "internal", or data is true. For example,
            // imageKey "menu" with data false returns PremiumIncompleted and nothing is uploaded.
            if ((imageKey == "others" || imageKey == "internal" || data) == false) {
                return Response.Error(Failure.PremiumIncompleted)
            }

            val response = localSource.uploadPicture(imagePath, imageKey, isPremium, result, imagePath2)
            // An upload failure is returned as it is, so none of the logging below runs.
            val fotoUrl = when (response) {
                is Response.Success -> response.data
                is Response.Error -> return Response.Error(response.failure)
            }
            // If fetchUser returns null, `!!` throws, and the catch below turns that into
            // Response.Error.
            val user = recipeRepository.fetchUser()!!
            if (recipe != null) {
                userRepository.logBelderiaRecipe(recipe, user, fotoUrl)

                val foods = recipe.foods
                if (foods.isNotEmpty()) {
                    for (food in foods) {
                        Log.d("GEASSfood", "invoke: name : ${food.name} grams food ${food.totalSize}")
                        // The break means logLargeFood runs at most once per call. For foods of
                        // 300, 800 and 900 grams, it fires on 800 and stops.
                        if (food.totalSize > 700.0) {
                            remoteSource.logLargeFood(recipe, fotoUrl)
                            break
                        }
                    }
                }
            }
            if (result) {
                // The premium value logged here is user.isPremium, not the isPremium argument.
                userRepository.logBelderiaUpload(label, fotoUrl, user.isPremium)
            }
            return Response.Success(fotoUrl)
        } catch (e: Exception) {
            Log.e("DraletoBelderiaUploadImageUseCase", "fail", e)
            return Response.Error(e)
        }
    }
}
