package app.food

/**
 * Collects dismiss requests with a [ResultCollector].
 */
class DismissObserver(val fragment: FoodDetailDialog) {
    suspend fun observe() {
        // Suspends while collecting; a non-null request closes the dialog.
        fragment.nutritionViewModel.dismissRequested.collect(
            ResultCollector(fragment, 3))
    }
}
