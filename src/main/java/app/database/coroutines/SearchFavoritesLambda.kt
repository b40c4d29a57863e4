/*
 * Implements the suspend function type, so it can be passed wherever a suspend (CoroutineScope) ->
 * Unit is expected, though the scope argument is unused. An empty query returns early. Otherwise
 * the synonyms are refreshed if needed, and the search runs either through fuzzySearch or through
 * a plain substring filter. The single response is then set from the outcome.
 */
package app.database.coroutines

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoriteSearchResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import format.StringTransform
import app.meal.ui.MultiActionCallback

/**
 * Searches the user's favorites, with the indexer when one is available, and
 * publishes the result to [DatabaseViewModel.favoriteSearchResponse]. Loads the
 * synonyms first when the cached ones are empty or a reload is forced.
 */
class SearchFavoritesLambda(
    private val request: FavoritesSearchRequest,
    private val viewModel: DatabaseViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty query sends the unfiltered items back unchanged and skips the synonym load.
        if (request.querySearch.length == 0) {
            viewModel.favoriteSearchResponse.value = FavoriteSearchResponse(
                itemsToSearch = request.itemsToSearch,
                querySearch = request.querySearch,
                haveToScrollToTopPosition = request.haveToScrollToTopPosition
            )
            return
        }
        // A null searchResults value does not trigger a load; only an empty list or the force flag
        // does. The flag is cleared on the request object itself, so reusing the request does not
        // force another load.
        if ((viewModel.searchResults.value?.isEmpty() == true) || request.forceSearchSynonyms
        ) {
            val result = viewModel.synonymsRepository.load()
            viewModel.searchResults.postValue(result)
            request.forceSearchSynonyms = false
        }
        val searchWithIndexer = viewModel.fuzzySearch


        val encontrados = try {
            val list =if (searchWithIndexer != null) {
                println("is using indexer")
                // 1️⃣ Buscar con fuzzy search
                val results = searchWithIndexer.search(
                    request.querySearch,
                    MultiActionCallback(request,1+1+10)
                )
                println("is using indexer finsih")
                println(results.map { it.mealItem.name }.joinToString(transform = StringTransform(5)))
                results
            } else {
                // This is the fallback when no indexer is set: a case-insensitive substring match
                // on the meal item name. For example, the query "rice" keeps "Fried Rice" but
                // drops "Risotto".
                request.itemsToSearch.filter {
                    it.mealItem.name.contains(
                        request.querySearch,
                        ignoreCase = true
                    )
                }
            }
            Response.Success(list)
        } catch (e: Exception) {
            Response.Error(e)
        }



        // 2️⃣ Redistribuir los datos encontrados
        when (encontrados) {
            is Response.Success -> {
                // This is set with value, not postValue, so it must run on the main thread.
                viewModel.favoriteSearchResponse.value = FavoriteSearchResponse(
                    itemsToSearch = encontrados.data,
                    querySearch = request.querySearch,
                    haveToScrollToTopPosition = request.haveToScrollToTopPosition
                )
            }
            is Response.Error -> {
                viewModel.favoriteSearchResponse.value = FavoriteSearchResponse(
                    itemsToSearch = arrayListOf(),
                    querySearch = request.querySearch,
                    haveToScrollToTopPosition = request.haveToScrollToTopPosition
                )
            }
        }
    }
}
