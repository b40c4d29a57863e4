/*
 * Collects planViewModel.lastSearchTerm into a FlowObserver built from the owning sheet and 2.
 */
package app.rechange

import app.observers.FlowObserver

class ObserveSearchTermSuspendLambda(
    @JvmField val owner: MealSuggestionsBottomSheet,
) : suspend (Any) -> Any {
    override suspend fun invoke(scope: Any): Any =
        owner.planViewModel.lastSearchTerm.collect(
            FlowObserver(owner, 2))
}
