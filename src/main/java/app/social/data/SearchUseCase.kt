/*
 * Fetches one page of search results from the social repository and converts them for callers. On
 * success, items go through toSearchResultItem, those mapped to null are dropped, and the next
 * cursor is kept. An error response keeps its failure, and a thrown exception becomes a response
 * through toResponseError.
 */
package app.social.data

import app.failures.toResponseFailure as toResponseError
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SearchUseCase(
    private val repository: app.sync3.SocialRepository
) {
    suspend fun searchItems(query: String, limit: Int?, cursor: String?): Response<SearchResult> {
        return try {
            when (val response = repository.search(query, limit, cursor)) {
                is Response.Success -> {
                    val resolvedItems = response.data.items
                        .mapNotNull { it.toSearchResultItem() }
                        .toCollection(ArrayList())
                    Response.Success(
                        SearchResult(
                            items = resolvedItems,
                            nextCursor = response.data.nextCursor
                        )
                    )
                }

                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            e.toResponseError(e)
        }
    }
}
