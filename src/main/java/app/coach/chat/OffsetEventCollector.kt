/*
 * Turns chat events into updates of shared Compose state and of the list's scroll position,
 * serving as the flow collector that CollectorLauncher uses. Update and select events both set the
 * visible and current ids to the message id and raise the loading and enabled flags. A dismiss
 * event clears the visible id, drops loading and scrolls to the last item. After an update, select
 * or dismiss, EventDone is sent back through the view model's eventChannel.
 */
package app.coach.chat

class OffsetEventCollector(scope: androidx.compose.foundation.lazy.LazyListState, holder: kotlin.jvm.internal.Ref.ObjectRef<app.coach2.CoachChatViewModel>, visible: androidx.compose.runtime.MutableState<kotlin.String?>, loading: androidx.compose.runtime.MutableState<kotlin.Boolean>, pages: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>>, enabled: androidx.compose.runtime.MutableState<kotlin.Boolean>, current: androidx.compose.runtime.MutableState<kotlin.String?>, source: androidx.compose.runtime.State<kotlin.Int>, flag: androidx.compose.runtime.MutableState<kotlin.Boolean>) : kotlinx.coroutines.flow.FlowCollector<app.chat.items.Event> {
    val scope: androidx.compose.foundation.lazy.LazyListState = scope
    val holder: kotlin.jvm.internal.Ref.ObjectRef<app.coach2.CoachChatViewModel> = holder
    val visible: androidx.compose.runtime.MutableState<kotlin.String?> = visible
    val loading: androidx.compose.runtime.MutableState<kotlin.Boolean> = loading
    val pages: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>> = pages
    val enabled: androidx.compose.runtime.MutableState<kotlin.Boolean> = enabled
    val current: androidx.compose.runtime.MutableState<kotlin.String?> = current
    /**
     * The type is tested in the order DismissDialog, EventUpdate, EventSelect, EventDone, and any
     * other event type falls through with no effect.
     */
    suspend fun handleEvent(event: app.chat.items.Event) {
        val evt = event
        if (!(evt is app.chat.items.DismissDialog)) {
            var isUpdate = evt is app.chat.items.EventUpdate
            if (isUpdate) {
                val update = event as app.chat.items.EventUpdate
                this.visible.value = update.messageId
                this.loading.value = true
                this.enabled.value = true
                this.current.value = update.messageId
                this.holder.element.eventChannel.tryEmit(app.chat.items.EventDone)
            } else {
                var isSelect = evt is app.chat.items.EventSelect
                if (isSelect) {
                    val select = event as app.chat.items.EventSelect
                    this.visible.value = select.messageId
                    this.loading.value = true
                    this.enabled.value = true
                    this.current.value = select.messageId
                    this.holder.element.eventChannel.tryEmit(app.chat.items.EventDone)
                } else {
                    // EventDone is recognised, but it changes no state and sends no
                    // acknowledgement.
                    var isDone = evt is app.chat.items.EventDone
                }
            }
        } else {
            this.visible.value = null
            this.loading.value = false
            // This is the last index, so 5 items scroll to index 4 at offset 0. With an empty list
            // it is -1 and the scroll is skipped.
            val i = this.pages.value.size - 1
            if (i >= 0) {
                this.scope.scrollToItem(i, 0)
            }
            this.holder.element.eventChannel.tryEmit(app.chat.items.EventDone)
        }
    }
    override suspend fun emit(value: app.chat.items.Event) {
        this.handleEvent(value)
    }
}
