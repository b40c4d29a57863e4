package app.exercise.search

import kotlinx.coroutines.CoroutineScope

/* Collects the search view model's filter state into the sheet. */
internal class PlanZFlowCollector(
    @JvmField val fragment: ExerciseSearchBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 2 identifies filter state to SearchStateCollector; collect keeps this block
        // suspended until cancellation or completion.
        fragment.searchViewModel.filterState.collect(SearchStateCollector(fragment, 2))
    }
}
