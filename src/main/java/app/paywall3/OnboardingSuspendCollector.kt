package app.paywall3

// Coroutine body that refreshes the view model's subscription state cache
class OnboardingSuspendCollector(private val owner: PayWallViewModel) {
    suspend fun run() {
        // Suspends until the refresh finishes, so whatever runs next sees the updated cache.
        owner.subscriptionStateCache.refresh()
    }
}
