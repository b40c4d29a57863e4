/*
 * Scrolls the collapsible header with the list once the requested post is the newest loaded one.
 * It then sets requestedPending, so later calls return early.
 */
package app.pending

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.callbacks.GroupDetailUIState
import app.ui.CollapsibleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import lists.ListScrollState

suspend fun CoroutineScope.delayedReset(
    requestedId: Long?,
    requestedPending: MutableState<Boolean>,
    groupState: GroupDetailUIState,
    state: CollapsibleState,
    listState: ListScrollState
) {
    val target = requestedId ?: return
    // Waits while the request is already pending or posts are still loading.
    if (requestedPending.value || groupState.isPostsLoading) return
    val latestPostId = groupState.posts.lastOrNull()?.id

    // Example: target 7, posts ending at id 7 and scrollRange 120 scroll; a scrollRange of 0 does
    // nothing.
    if (latestPostId == target && state.scrollRange > 0) {
        delay(500)
        // wait for the next frame before scrolling
        withFrameNanos { }
        state.scrollWith(listState)
        requestedPending.value = true
    }
}
