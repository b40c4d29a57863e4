/*
 * When its coroutine runs, submits the stored query string to the view model's search query.
 */
package app.progress.chart

import kotlinx.coroutines.CoroutineScope

class QueryDispatchLambda(
    val store: ProgressTrackerViewModel,
    val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.searchQuery.submit(query)
    }
}
