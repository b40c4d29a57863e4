package app.paywall3

// Coroutine body that passes a string value to the view model's data store
class OnboardingStringSuspendAction(
        private val owner: PayWallViewModel,
        private val query: String
) {
    suspend fun run() {
        // The first argument is always null here; only the string is passed through.
        owner.dataStore.onPurchaseCompleted(null, query)
    }
}
