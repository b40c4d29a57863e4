package app.ui

import androidx.compose.foundation.lazy.LazyListState
import app.feed.data.FeedRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The work app.feed3.LoadingStateCollector runs while the user's new post is uploading: the feed list
 * goes back to its first item, where the view model puts the pending post (FeedViewModel.addPendingPost).
 * Guess: the scroll alone, as the group feed's LoadingStateSuspend scrolls on the same state; [repository]
 * is the captured feed loader, which no load here needs. [completion] is the compiled lambda's unused
 * continuation.
 */
class LaunchSuspend(
    @Suppress("unused") private val repository: FeedRepository,
    private val listState: LazyListState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(0)
    }
}
