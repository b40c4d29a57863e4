/*
 * Collects the view model's secondFlow into a RechangeCollector built with 8.
 */
package app.rechange

class CollectSecondFlowCoroutine(private val owner: RechangeBottomSheet) {
    suspend fun run() {
        owner.viewModel.secondFlow.collect(RechangeCollector(owner, 8))
    }
}
