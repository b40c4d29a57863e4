/*
 * Searches a request's recipe items by text and publishes the outcome to the shared view model. An
 * empty query republishes the items unchanged. Otherwise the history data may be refreshed first,
 * then the items are searched through userPlanSettings when it is set, or by name. The results, or
 * an empty list if the search throws, are published. Each outcome goes to favoritesFlow and to
 * favoritesResponse when both favorites and created-by-user searching are requested, or to
 * pendingFavoritesResponse otherwise.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FavoritesSearchRequestRecipeTab
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FavoritesSearchResponseRecipeTab

class FavoritesSearchLambda(
    private val request: FavoritesSearchRequestRecipeTab,
    private val viewModel: RecipeSearchViewModel,
) {
    suspend fun load() {
        // An empty query skips the history refresh and the search, and load returns right after
        // publishing the full itemsToSearch list.
        if (request.querySearch.isEmpty()) {
            val favResponse = FavoritesSearchResponseRecipeTab(
                itemsToSearch = request.itemsToSearch,
                querySearch = request.querySearch,
                haveToScrollToTopPosition = request.haveToScrollToTopPosition,
                haveToSearchFavoritesAndCreatedByUserFirst = request.haveToSearchFavorites && request.haveToSearchCreatedByUser
            )
            viewModel.favoritesFlow.emit(favResponse)
            if (request.haveToSearchFavorites && request.haveToSearchCreatedByUser) {
                viewModel.favoritesResponse = favResponse
            } else {
                viewModel.pendingFavoritesResponse = favResponse
            }
            return
        }
        // The history is refetched only when its value is present and empty, or when the request
        // forces it; a null value does not trigger a fetch.
        if (viewModel.historyLiveData.value?.isEmpty() == true || request.forceSearchSynonyms) {
            val fs = viewModel.favoriteRecipesStore.fetchFavorites()
            viewModel.historyLiveData.postValue(fs)
            // Clearing the flag on the request means a later load with the same request object
            // refetches only if the history is empty.
            request.forceSearchSynonyms = false
        }
        val indexer = viewModel.userPlanSettings
        val result = try {
            val searchResults = if (indexer != null) {
                println("is using indexer")
                // The filter lambda limits indexer hits to items that are in the request's own
                // list.
                indexer.search(request.querySearch) { it in request.itemsToSearch }
            } else {
                // Fallback is a case-insensitive substring match on name, e.g. query "PAS" keeps
                // an item named "Pasta".
                request.itemsToSearch.filter {
                    it.name.contains(request.querySearch, ignoreCase = true)
                }
            }
            Response.Success(searchResults)
        } catch (e: Exception) {
            // Any exception from the search becomes an error result, which publishes an empty item
            // list below instead of propagating.
            Response.Error(e)
        }
        when (result) {
            is Response.Success -> {
                val favResponse = FavoritesSearchResponseRecipeTab(
                    itemsToSearch = result.data,
                    querySearch = request.querySearch,
                    haveToScrollToTopPosition = request.haveToScrollToTopPosition,
                    haveToSearchFavoritesAndCreatedByUserFirst = request.haveToSearchFavorites && request.haveToSearchCreatedByUser
                )
                viewModel.favoritesFlow.value = favResponse
                if (request.haveToSearchFavorites && request.haveToSearchCreatedByUser) {
                    viewModel.favoritesResponse = favResponse
                } else {
                    viewModel.pendingFavoritesResponse = favResponse
                }
            }
            is Response.Error -> {
                val favResponse = FavoritesSearchResponseRecipeTab(
                    itemsToSearch = mutableListOf(),
                    querySearch = request.querySearch,
                    haveToScrollToTopPosition = request.haveToScrollToTopPosition,
                    haveToSearchFavoritesAndCreatedByUserFirst = request.haveToSearchFavorites && request.haveToSearchCreatedByUser
                )
                viewModel.favoritesFlow.value = favResponse
                if (request.haveToSearchFavorites && request.haveToSearchCreatedByUser) {
                    viewModel.favoritesResponse = favResponse
                } else {
                    viewModel.pendingFavoritesResponse = favResponse
                }
            }
        }
    }
}
