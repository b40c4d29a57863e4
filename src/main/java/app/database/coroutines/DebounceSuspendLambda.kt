package app.database.coroutines

import handlers.DispatchHolder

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
        val debounced = mm.v_2.l(mm.v_2.k(viewModel.favoritesQuery, 300L))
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
