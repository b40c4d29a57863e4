/*
 * Logs a notification-open analytics event for the given key.
 */
package app.menu.coroutines

class KeyLookupLambda(private val viewModel: UserDataViewModel, private val key: String) {
    suspend operator fun invoke() {
        viewModel.analyticsTracker.logNotificationOpen(key)
    }
}
