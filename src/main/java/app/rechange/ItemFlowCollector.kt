/*
 * Suspends collecting viewModel.recipeSearchResult into a RechangeCollector built from this sheet
 * and 4.
 */
package app.rechange

internal suspend fun RechangeBottomSheet.collectItemFlow() {
    viewModel.recipeSearchResult.collect(
        RechangeCollector(
            this,
            4
        )
    )
}
