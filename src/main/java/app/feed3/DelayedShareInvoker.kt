package app.feed3

import app.feed.FeedUiState
import androidx.compose.foundation.lazy.LazyListState

class DelayedShareInvoker(
    private val shareModel: FeedUiState,
    private val onDelayComplete: () -> Unit,
    private val listState: LazyListState
) {
    suspend operator fun invoke() {
        // Only acts when the ui state asks for a scroll to top; otherwise the callback is never
        // invoked.
        if (shareModel.scrollToTopSignal) {
            listState.animateScrollToItem(0, 0)
            // Called only after the scroll returns, so the caller is notified once the list position has
            // been reset.
            onDelayComplete()
        }
    }
}
