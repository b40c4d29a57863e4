/*
 * Collects the view model's firstFlow into a RechangeCollector built with 7.
 */
package app.rechange

class CollectFirstFlowCoroutine(private val owner: RechangeBottomSheet) {
    suspend fun run() {
        owner.viewModel.firstFlow.collect(RechangeCollector(owner, 7))
    }
}
