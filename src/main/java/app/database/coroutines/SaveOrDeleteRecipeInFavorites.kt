/*
 * Adds a recipe to favorites or removes it, based on save, and updates the view model's favorites
 * state from the repository result. Saving goes through recipeRepository.saveRecipe; deleting goes
 * through the database behind dailyRecordListSaver. Most ways out clear viewModel.searchJob,
 * including errors and cancellation. A cancellation is rethrown, while any other exception is
 * logged and swallowed.
 */
package app.database.coroutines

import android.graphics.Bitmap
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.util.concurrent.CancellationException

suspend fun saveOrDeleteRecipeInFavorites(
    viewModel: DatabaseViewModel,
    save: Boolean,
    recipeImagePresent: Boolean?,
    recipe: Recipe,
    uri: Bitmap?,
    recipeImageModified: Boolean,
    cambiarSwitch: (Recipe) -> Unit
) {
    try {
        if (save) {
            // A null recipeImagePresent returns at once, with no save and searchJob left as it is.
            if (recipeImagePresent == null) return
            else if (recipe.firestoreId == null) {
                Log.d("saveOrDeleteInFavorites", "------- saving recipe -------")
                when (val result =
                    viewModel.foodRepository.recipeRepository
                        .saveRecipe(recipe, uri, false)) {

                    is Response.Success -> {
                        viewModel.recipeLiveData.postValue(result.data)
                        // The saved firestoreId is copied back onto the caller's recipe, so a
                        // later delete call can find it.
                        recipe.firestoreId = result.data.firestoreId

                        val firestoreId = recipe.firestoreId
                        val recipeId = recipe.objectId
                        // The favorite flag, the favorite items list and the switch callback are
                        // updated only when the repository returned an id.
                        if (firestoreId != null) {
                            viewModel.updateFavoriteFlag(
                                recipeId,
                                firestoreId,
                                recipe.allowPublic
                            )
                            viewModel.addRecipeToFavoriteItems(recipe)
                            cambiarSwitch(recipe)
                        }

                        // The favorites-changed flag is set only when the image was modified, in
                        // both the save and delete paths.
                        if (recipeImageModified) {
                            viewModel.putFavoritesChanged(true)
                        }
                        viewModel.searchJob = null
                        Log.d("saveOrDeleteInFavorites", "save success")
                    }

                    is Response.Error -> {
                        viewModel.searchJob = null
                        Log.e("saveOrDeleteInFavorites", "save error", result.failure)
                        viewModel.registerFailureInCrashlytics(
                            result.failure,
                            "Databaseviewmodel",
                            "fail saveRecipeInFavorites"
                        )
                    }
                }
            } else {
                viewModel.searchJob = null
            }
        } else {
            val firestoreId = recipe.firestoreId
            val recipeName = recipe.name
            // Without a firestoreId the delete path does nothing, and searchJob stays set.
            if (firestoreId != null) {
                Log.d("saveOrDeleteInFavorites", " -------- removing recipe -------")
                val result : Response<Boolean> = viewModel.dailyRecordListSaver.database.deleteRecipe(
                    firestoreId, recipeName
                )
                when (result) {
                    is Response.Success -> {
                        println(result.data.toString())
                        Log.d("saveOrDeleteInFavorites", "remove success")
                        viewModel.removeFavorite(
                            recipe.objectId,
                            firestoreId,
                            recipe.allowPublic,
                            true
                        )
                        viewModel.removeRecipeFromFavoriteItems(recipe)
                        // Clearing the id marks the recipe as unsaved, so a later call with save
                        // true goes through saveRecipe again.
                        recipe.firestoreId = null
                        if (recipeImageModified)
                            viewModel.putFavoritesChanged(true)
                        viewModel.searchJob = null
                    }

                    is Response.Error -> {
                        Log.e("saveOrDeleteInFavorites", "remove error", result.failure)
                        println(result.failure.message.toString())
                        viewModel.searchJob = null
                    }
                }
            }
        }
    }
    catch (cancellationException: CancellationException) {
        // This catch has to come before the generic Exception catch, which would otherwise swallow
        // cancellation. On the JVM, coroutine cancellation uses this same CancellationException
        // class.
        viewModel.searchJob = null
        Log.e("saveOrDeleteInFavorites", "cancellation error", cancellationException)
        // Rethrowing lets coroutine cancellation keep propagating.
        throw cancellationException
    } catch (exception: Exception) {
        viewModel.searchJob = null
        // Other failures are logged only, so the caller sees a normal return.
        Log.e("saveOrDeleteInFavorites", "normal error", exception)
    }
}
