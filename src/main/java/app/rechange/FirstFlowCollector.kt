/*
 * Suspends collecting viewModel.selectedPlanLive into a RechangeCollector built from this sheet
 * and 2.
 */
package app.rechange

internal suspend fun RechangeBottomSheet.collectFirstFlow() {
    viewModel.selectedPlanLive.collect(
        RechangeCollector(
            this,
            2
        )
    )
}
