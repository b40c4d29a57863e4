package app.food

/**
 * Collects toast messages with a [ResultCollector].
 */
class ToastObserver(val fragment: FoodDetailDialog) {
    suspend fun observe() {
        // Messages must be String or null; each one shows a banner.
        fragment.nutritionViewModel.toastMessage.collect(
            ResultCollector(fragment, 5))
    }
}
