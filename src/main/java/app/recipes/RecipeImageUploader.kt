/*
 * Uploads a recipe image and saves the recipe remotely, using the remote result as the picture
 * URL. When the upload returned a recipe with a unique ID and the caller came from the recipes
 * section, that recipe is stored locally. If storing succeeded, the URL is also written into the
 * matching meal item of that date's daily record. Favorites are then saved again. An upload error
 * or a missing URL ends with an error response, while local, daily-record and favorite failures
 * are only logged.
 */
package app.recipes

import android.net.Uri
import android.util.Log
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

class RecipeImageUploader(
    val mealRepository: AuthRepository2,
    private val dailyRecordRepository: DailyRecordSync,
    private val remoteRepository: MealRepository,
    private val mealRecordRepository: DailyRecordRepository2,
) {
    suspend fun uploadRecipeImage(imageUri: Uri, recipe: Recipe, isRecipeFomRecipesSection: Boolean): Response<Recipe> {
        return try {
            // Upload errors are rethrown so the outer catch turns them into Response.Error.
            val updatedRecipe = when (val uploadResponse = mealRepository.uploadImage(imageUri, recipe)) {
                is Response.Success -> uploadResponse.data
                is Response.Error -> throw uploadResponse.failure
            }
            // Success data is converted to a string, and an error becomes null, which the elvis
            // operator turns into a thrown UpdateRecipeImageGeneral.
            val pictureUrl = when (val urlResponse = remoteRepository.saveRecipeRemote(recipe)) {
                is Response.Success -> "${urlResponse.data}"
                is Response.Error -> null
            } ?: throw Failure.UpdateRecipeImageGeneral
            recipe.pictureUrl = pictureUrl
            if (updatedRecipe.uniqueID.isNotEmpty() && isRecipeFomRecipesSection) {
                val saved = when (val insertResponse = mealRepository.insertLocalRecipe(updatedRecipe)) {
                    is Response.Success -> insertResponse.data
                    is Response.Error -> {
                        Log.e("Error", "fail in room", insertResponse.failure)
                        // A failed local insert counts as not saved, which skips the daily record
                        // update below.
                        false
                    }
                }
                // Mirror the new picture in the meal progress of the day's record
                try {
                    if (saved && recipe.mealUID.isNotEmpty() && recipe.uniqueID.isNotEmpty()) {
                        val date = recipe.getMealRealRegistrationDate()
                        val record: DailyRecord? = when (val recordResponse = mealRecordRepository.getDailyRecord(date)) {
                            is Response.Success<DailyRecord?> -> recordResponse.data
                            is Response.Error -> null
                        }
                        if (record != null) {
                            // The dotted path updates just one item's picture field; for example,
                            // meal m1 and item r7 give
                            // mealProgress.meals.m1.mealItems.r7.pictureURL.
                            val updates = hashMapOf<String, Any?>(
                                "mealProgress.meals.${recipe.mealUID}.mealItems.${recipe.uniqueID}.pictureURL" to recipe.pictureUrl
                            )
                            val documentId = record.fetchDailyRecordDocument()
                            dailyRecordRepository.updateDailyRecordField(documentId, updates, record)
                        }
                    }
                } catch (e: Exception) {
                    // Record lookup or update failures are logged and do not fail the upload.
                    Log.e("Error", "fail", e)
                }
            }
            // Favorite save errors are only logged, and the recipe is still returned as a success.
            if (recipe.isFavorite) {
                when (val response = mealRepository.updateFavorite(recipe)) {
                    is Response.Error -> Log.e("Error", "fail", response.failure)
                    is Response.Success<*> -> Unit
                }
            }
                Response.Success(recipe)
        } catch (e: Exception) {
            Response.Error(e)
        } catch (f: Failure) {
            Response.Error(f)
        }
    }
}
