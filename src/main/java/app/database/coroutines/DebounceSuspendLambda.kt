package app.database.coroutines

import handlers.DispatchHolder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce

class DebounceSuspendLambda(
    val viewModel: DatabaseViewModel
) : suspend (Any?) -> Unit {
    /**
     * Passes [DatabaseViewModel.favoritesQuery] through the flow operators with a 300 ms window
     * and collects the result into [FavoritesSearchBlock].
     */
    override suspend fun invoke(scope: Any?) {
        // Applies a 300 ms operator to favoritesQuery, then a second operator, before wrapping it
        // with DispatchHolder.
        val debounced = viewModel.favoritesQuery.debounce(300L).distinctUntilChanged()
        val guarded = mm.C_2(debounced, DispatchHolder(3, 1, null))
        // Suspends while collecting, so this runs until its coroutine is cancelled.
        mm.v_2.j(
            guarded,
            FavoritesSearchBlock(
                viewModel,
                null
            )
        )
    }
}
