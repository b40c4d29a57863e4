/*
 * Collects a snapshot flow built from the list state and passes each emission to an
 * EmitDispatcher.
 */
package app.feed3

import androidx.compose.runtime.snapshotFlow
import app.feed.FeedUiState
import app.search.location.EmitDispatcher
import app.ui.ListInfoProvider
import androidx.compose.foundation.lazy.LazyListState

class ShareFlowCollectorJob(
    private val sharedItem: FeedUiState,
    private val onEmpty: () -> Unit,
    private val listState: LazyListState
) {

    /**
     * Because snapshotFlow never completes, this suspends until the calling coroutine is
     * cancelled.
     */
    suspend operator fun invoke() {
        snapshotFlow(ListInfoProvider(listState, 9))
            .collect(EmitDispatcher(13, sharedItem, onEmpty))
    }
}
