package app.food

/**
 * Collects the nutrition view model's UI state with a [ResultCollector].
 */
class FoodStateObserver(val fragment: FoodDetailDialog) {
    suspend fun observe() {
        // Suspends for as long as the state flow is collected.
        fragment.nutritionViewModel.createFoodState.collect(
            ResultCollector(fragment, 0))
    }
}
