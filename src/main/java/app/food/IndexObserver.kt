package app.food

/**
 * Collects the pending index with a [ResultCollector].
 */
class IndexObserver(val fragment: FoodDetailDialog) {
    suspend fun observe() {
        // Any non-null index deletes the food with the flag false.
        fragment.nutritionViewModel.pendingIndex.collect(
            ResultCollector(fragment, 4))
    }
}
