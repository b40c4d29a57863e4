/*
 * Collects the view model's fifthFlow into a RechangeCollector built with 11.
 */
package app.rechange

class CollectFifthFlowCoroutine(private val owner: RechangeBottomSheet) {
    suspend fun run() {
        owner.viewModel.fifthFlow.collect(RechangeCollector(owner, 11))
    }
}
