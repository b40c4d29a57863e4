/*
 * Writes an item's favorites map through the food repository on the IO dispatcher. Success is only
 * logged, and failure is reported to the crash reporter, with nothing else in the view model
 * changed.
 */
package app.database.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateFavoritesHashmapLambda(
    private val viewModel: DatabaseViewModel,
    private val itemId: String,
    private val favorites: HashMap<String, Any>
) {
    suspend operator fun invoke() {
            // withContext returns to the caller's context after the write, so the result is
            // handled there rather than on the IO thread.
            when (val response = withContext(Dispatchers.IO) {
                viewModel.foodRepository.updateFavorites(itemId, favorites)
            }) {
                is Response.Success<*> -> {
                    Log.d("Favorite_update_hashmap", "success")
                }

                is Response.Error -> viewModel.registerFailureInCrashlytics(
                    response.failure,
                    "Databaseviewmodel",
                    "fail updateFoodInFavoritesHashmap"
                )
            }
    }
}
