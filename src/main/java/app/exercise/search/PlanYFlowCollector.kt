package app.exercise.search

import kotlinx.coroutines.CoroutineScope

/* Collects the plan view model's plan state into the sheet. */
internal class PlanYFlowCollector(
    @JvmField val fragment: ExerciseSearchBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 0 tells the shared SearchStateCollector which state this is; collect suspends until
        // cancelled or the flow completes.
        fragment.mPlanViewmodel.planState.collect(SearchStateCollector(fragment, 0))
    }
}
