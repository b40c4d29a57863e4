/*
 * Runs a fresh recipe filter search from the first page. It resets pageIndex, clears
 * isSearchActive and forces start_at to 0. On success it replaces recipesState with the results,
 * posts the count, moves pageIndex past the first page and stores the request. Errors are only
 * logged.
 */
package app.screen

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest

internal class RecipeFilterFetch(
    private val viewModel: RecipeSearchViewModel,
    private val request: RecipeFilterRemoteRequest
) {
    suspend fun run() {
        viewModel.pageIndex = 0
        viewModel.isSearchActive = false
        // This writes to the caller's request, the same object later kept as currentRemoteRequest.
        request.start_at = 0

        when (
            val response = viewModel.favoritesRepository.filterRecipes(request)
        ) {
            is Response.Success -> {
                viewModel.recipesState.postValue(response.data.recipes)
                viewModel.sortOrderState.postValue(response.data.count)

                // The next page starts right after the one just loaded
                viewModel.pageIndex = request.start_at + request.size
                viewModel.currentRemoteRequest = request
            }

            is Response.Error -> {
                Log.e("ERROR_fetch_recipe_filered", "fail", response.failure)
            }
        }
    }
}
