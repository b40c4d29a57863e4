/*
 * Suspends the caller only while the feed's posting state equals TabController.LOADING, running
 * the LaunchSuspend block built from the repository and search list state inside coroutineScope;
 * any other posting state returns at once.
 */
package app.feed3

import androidx.compose.foundation.lazy.LazyListState
import app.feed.FeedUiState
import app.feed.data.FeedRepository
import app.ui.LaunchSuspend
import app.feed3.TabController
import kotlinx.coroutines.coroutineScope

class LoadingStateCollector(
    val state: FeedUiState,
    val repository: FeedRepository,
    val searchListState: LazyListState,
) {
    suspend fun collect() {
        if (state.postingState == TabController.LOADING) {
            coroutineScope(
                LaunchSuspend(
                    repository,
                    searchListState,
                    null,
                )
            )
        }
    }
}
