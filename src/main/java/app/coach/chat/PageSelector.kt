/*
 * Scrolls to a requested message id once the chat state reports it loaded or updated, gated on the
 * enabled, count and active states. The id is looked up in the ui state's messages, but the scroll
 * runs over the separate current item list. Like PageRefresher, it waits 120 ms and rechecks the
 * id and the scroll state, but it leaves the query set afterward.
 */
package app.coach.chat

import coach.scrollToMessage

class PageSelector(scope: androidx.compose.foundation.lazy.LazyListState, query: androidx.compose.runtime.MutableState<kotlin.String?>, enabled: androidx.compose.runtime.MutableState<kotlin.Boolean>, count: androidx.compose.runtime.State<kotlin.Int>, active: androidx.compose.runtime.State<kotlin.Boolean>, items: androidx.compose.runtime.MutableState<app.chat.items.ChatUiState>, pending: androidx.compose.runtime.MutableState<kotlin.Boolean>, flag: androidx.compose.runtime.MutableState<kotlin.Boolean>, current: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>>) {
    val scope: androidx.compose.foundation.lazy.LazyListState = scope
    val query: androidx.compose.runtime.MutableState<kotlin.String?> = query
    val enabled: androidx.compose.runtime.MutableState<kotlin.Boolean> = enabled
    val count: androidx.compose.runtime.State<kotlin.Int> = count
    val active: androidx.compose.runtime.State<kotlin.Boolean> = active
    val items: androidx.compose.runtime.MutableState<app.chat.items.ChatUiState> = items
    val pending: androidx.compose.runtime.MutableState<kotlin.Boolean> = pending
    val flag: androidx.compose.runtime.MutableState<kotlin.Boolean> = flag
    val current: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>> = current
    suspend fun selectPage() {
        val messageId = this.query.value ?: return
        if (!this.enabled.value) {
            return
        }
        if (this.count.value == 0) {
            return
        }
        if (!this.active.value) {
            return
        }
        if (!items.value.messages.any { it.id == messageId }) {
            return
        }
        // Proceeds when either isLoaded or isUpdated is true. With both false, the request waits
        // for a later call.
        if (!items.value.isLoaded && !items.value.isUpdated) {
            return
        }
        if (this.scope.isScrollInProgress || this.pending.value) {
            return
        }
        kotlinx.coroutines.delay(120L)
        if (this.query.value != messageId) {
            return
        }
        if (this.scope.isScrollInProgress || this.pending.value) {
            return
        }
        // flag is read and cleared before scrolling, so it is used up whatever the outcome of the
        // scroll.
        val shouldStart = this.flag.value
        if (shouldStart) {
            this.flag.value = false
        }
        scrollToMessage(this.scope, this.current, this.pending, messageId, shouldStart)
    }
}
