/*
 * Suspends collecting viewModel.lastSelectedFoods into a RechangeCollector built from this sheet
 * and 5.
 */
package app.rechange

internal suspend fun RechangeBottomSheet.collectResultFlow() {
    viewModel.lastSelectedFoods.collect(
        RechangeCollector(
            this,
            5
        )
    )
}
