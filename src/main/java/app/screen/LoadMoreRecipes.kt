/*
 * Loads the next page of a recipe filter and appends it to the list already held in recipesState.
 * On success it posts the merged list and the result count, moves pageIndex past this page and
 * keeps the request as current. On error it only prints the failure and changes no state.
 */
package app.screen

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest

internal class LoadMoreRecipes(
    private val viewModel: RecipeSearchViewModel,
    private val request: RecipeFilterRemoteRequest
) {
    suspend fun run() {
        Log.d(
            "_mLastRecipeFilterRemoteRequest",
            viewModel.pageIndex.toString()
        )

        when (
            val response = viewModel.favoritesRepository.filterRecipes(request)
        ) {
            is Response.Success -> {
                val newItems = response.data.recipes
                if (response.data.recipes.isEmpty()) viewModel.isSearchActive = true
                // The current value must be non-null, or the !! throws before anything is posted.
                val currentItems = viewModel.recipesState.value!! as List<*>
                val updatedItems = ArrayList(currentItems).apply { addAll(newItems) }
                viewModel.sortOrderState.postValue(response.data.count)
                viewModel.recipesState.postValue(updatedItems)

                // The next page starts right after the one just loaded
                viewModel.pageIndex = request.start_at + request.size

                viewModel.currentRemoteRequest = request
            }

            is Response.Error -> {
                val error = response.failure
                println(error)
            }
        }
    }
}
