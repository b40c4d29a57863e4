/*
 * Waits 150 ms, then reloads the tab from page 0 as a refresh rather than as pagination.
 */
package app.feed4

import kotlinx.coroutines.delay

private class RefreshAfterDelayLambda(
    private val viewModel: SocialFeedViewModel,
    private val tab: ConnectionTab
) {
    suspend operator fun invoke() {
        delay(150L)
        viewModel.fetchFeed(
            isRefresh = true,
            tab = tab,
            page = 0,
            isPagination = false
        )
    }
}
