/*
 * Feeds a LiveData scope with search results for one query. A channelFlow hands its producer to
 * FetchRecipesSearchLambda along with the search repository taken from the analytics tracker. The
 * resulting LiveData runs on the view model's coroutine context.
 */
package app.screen

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.channelFlow
import app.sync3.FetchRecipesSearchLambda

internal class ObserveSearchResults(
    private val viewModel: RecipeSearchViewModel,
    private val query: String
) {
    suspend fun emitFrom(scope: LiveDataScope<Any?>) {
        val analyticsLogger = viewModel.analyticsTracker
        scope.emitSource(
            source = channelFlow {
                FetchRecipesSearchLambda(
                analyticsLogger.searchRepository,
                query = query,
                producer = this
            ) }.asLiveData(viewModel.coroutineContext)
        )
    }
}
