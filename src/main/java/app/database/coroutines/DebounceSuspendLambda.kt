package app.database.coroutines

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce

class DebounceSuspendLambda(
    val viewModel: DatabaseViewModel
) : suspend (Any?) -> Unit {
    /**
     * Passes [DatabaseViewModel.favoritesQuery] through the flow operators with a 300 ms window
     * and collects the result into [favoritesSearchBlock].
     */
    override suspend fun invoke(scope: Any?) {
        // Applies a 300 ms debounce to favoritesQuery, then drops repeated requests.
        val debounced = viewModel.favoritesQuery.debounce(300L).distinctUntilChanged()
        // Suspends while collecting, so this runs until its coroutine is cancelled.
        debounced.collect { favoritesSearchBlock(it, viewModel) }
    }
}
