/*
 * Sends a favorite's field map to the repository update and reports the result: a debug log on
 * success, or the failure registered with crash reporting on error.
 */
package app.database.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal suspend fun updateFavoriteHashMap(
    viewModel: DatabaseViewModel,
    favoriteId: String,
    favoriteHashMap: HashMap<String, Any?>,
) {
    // Both Response cases end here and nothing is returned, so the caller never learns the
    // outcome.
    when (val response =
        viewModel.menuCollector.repository.updateRecipeInFavoritesHashMap(favoriteId, favoriteHashMap)) {
        is Response.Success<*> -> {
            Log.d("Favorite_update_hashmap", "success")
        }
        is Response.Error -> {
            viewModel.registerFailureInCrashlytics(
                response.failure,
                "Databaseviewmodel",
                "fail updateRecipeInFavoritesHashMap"
            )
        }
    }
}
