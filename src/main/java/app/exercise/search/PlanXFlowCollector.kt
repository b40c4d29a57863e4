package app.exercise.search

import kotlinx.coroutines.CoroutineScope

/* Collects the search view model's results state into the sheet. */
internal class PlanXFlowCollector(
    @JvmField val fragment: ExerciseSearchBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 1 identifies results to the shared SearchStateCollector; the four collectors use
        // distinct values 0 to 3.
        fragment.searchViewModel.resultsState.collect(SearchStateCollector(fragment, 1))
    }
}
