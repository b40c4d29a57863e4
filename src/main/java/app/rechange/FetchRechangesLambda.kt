/*
 * Asks the search repository's remote source to delete the bookmark identified by the query and
 * returns its result, which ReloadBookmarksLambda casts to Response.
 */
package app.rechange

import kotlinx.coroutines.CoroutineScope as TaskScope

class FetchRechangesLambda(val viewModel: RechangeViewModel, val query: String) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val repository = viewModel.searchRepository
        return repository.remoteSource.deleteBookmark(query, "")
    }
}
