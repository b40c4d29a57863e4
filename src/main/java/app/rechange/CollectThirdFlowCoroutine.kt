/*
 * Collects the view model's thirdFlow into a RechangeCollector built with 9.
 */
package app.rechange

class CollectThirdFlowCoroutine(private val owner: RechangeBottomSheet) {
    suspend fun run() {
        owner.viewModel.thirdFlow.collect(RechangeCollector(owner, 9))
    }
}
