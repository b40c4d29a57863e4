/*
 * Scrolls the list to a requested message id once the list can show it, then clears the request.
 * It checks every precondition, waits 120 ms, and rechecks the id and the scroll state before
 * scrollToMessage runs.
 */
package app.coach.chat

import coach.scrollToMessage

class PageRefresher(scope: androidx.compose.foundation.lazy.LazyListState, query: androidx.compose.runtime.MutableState<kotlin.String?>, count: androidx.compose.runtime.State<kotlin.Int>, items: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>>, active: androidx.compose.runtime.State<kotlin.Boolean>, pending: androidx.compose.runtime.MutableState<kotlin.Boolean>, flag: androidx.compose.runtime.MutableState<kotlin.Boolean>) {
    val scope: androidx.compose.foundation.lazy.LazyListState = scope
    val query: androidx.compose.runtime.MutableState<kotlin.String?> = query
    val count: androidx.compose.runtime.State<kotlin.Int> = count
    val items: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>> = items
    val active: androidx.compose.runtime.State<kotlin.Boolean> = active
    val pending: androidx.compose.runtime.MutableState<kotlin.Boolean> = pending
    val flag: androidx.compose.runtime.MutableState<kotlin.Boolean> = flag
    suspend fun refresh() {
        // A null query means there is no request. Any failed check returns early and keeps the
        // query, so a later call can try again.
        val messageId = this.query.value ?: return
        if (this.count.value == 0) {
            return
        }
        if (!this.items.value.any { it.id == messageId }) {
            return
        }
        if (!this.active.value) {
            return
        }
        if (this.scope.isScrollInProgress || this.pending.value) {
            return
        }
        kotlinx.coroutines.delay(120L)
        // The query may have changed or been cleared during the delay, and a different id stops a
        // stale scroll.
        if (this.query.value != messageId) {
            return
        }
        if (this.scope.isScrollInProgress || this.pending.value) {
            return
        }
        val shouldStart = this.flag.value
        val scrolled = scrollToMessage(this.scope, this.items, this.pending, messageId, shouldStart)
        // Only a successful scroll consumes the request: flag is cleared if it was used, and the
        // query is reset to null.
        if (scrolled) {
            if (shouldStart) {
                this.flag.value = false
            }
            this.query.value = null
        }
    }
}
