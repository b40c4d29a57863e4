/*
 * Collects the owning bottom sheet's view model screen state into a RechangeCollector.
 */
package app.rechange

import kotlinx.coroutines.CoroutineScope

class FlowCollectingLambda(
    val owner: RechangeBottomSheet
) {
    suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.screenState.collect(RechangeCollector(owner, 0))
    }
}
