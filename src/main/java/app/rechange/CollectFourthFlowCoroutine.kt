/*
 * Collects the view model's fourthFlow into a RechangeCollector built with 10.
 */
package app.rechange

class CollectFourthFlowCoroutine(private val owner: RechangeBottomSheet) {
    suspend fun run() {
        owner.viewModel.fourthFlow.collect(RechangeCollector(owner, 10))
    }
}
