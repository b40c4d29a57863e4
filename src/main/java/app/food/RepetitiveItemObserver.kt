package app.food

/**
 * Collects the selected repetitive item with a [ResultCollector].
 */
class RepetitiveItemObserver(val fragment: FoodDetailDialog) {
    suspend fun observe() {
        // Suspends while collecting; a non-null item closes the dialog.
        fragment.nutritionViewModel.repetitiveItemSelected.collect(
            ResultCollector(fragment, 2))
    }
}
