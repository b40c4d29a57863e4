package app.exercise.search

import kotlinx.coroutines.CoroutineScope

/* Collects the search view model's selection state into the sheet. */
internal class PlanVFlowCollector(
    @JvmField val fragment: ExerciseSearchBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 3 identifies selection state to SearchStateCollector; keep it distinct from the
        // other collectors' 0, 1 and 2.
        fragment.searchViewModel.selectionState.collect(SearchStateCollector(fragment, 3))
    }
}
