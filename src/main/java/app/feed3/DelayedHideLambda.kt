/*
 * Waits 150 ms, then force-refreshes the chat search for ownerId.
 */
package app.feed3

suspend fun hideAfterDelay(viewModel: MelbeTroViewModel, ownerId: String) {
    kotlinx.coroutines.delay(150)
    viewModel.searchChats(ownerId, forceRefresh = true)
}
