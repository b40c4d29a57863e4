/*
 * Suspends collecting viewModel.dataFlow into a RechangeCollector built from this sheet and 6.
 */
package app.rechange

internal suspend fun RechangeBottomSheet.collectDataFlow() {
    viewModel.dataFlow.collect(
        RechangeCollector(
            this,
            6
        )
    )
}
