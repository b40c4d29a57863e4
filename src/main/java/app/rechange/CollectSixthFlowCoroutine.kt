/*
 * Collects the view model's sixthFlow into a RechangeCollector built with 12.
 */
package app.rechange

class CollectSixthFlowCoroutine(private val owner: RechangeBottomSheet) {
    suspend fun run() {
        owner.viewModel.sixthFlow.collect(RechangeCollector(owner, 12))
    }
}
