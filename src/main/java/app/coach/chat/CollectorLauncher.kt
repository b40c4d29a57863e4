/*
 * Starts collecting the view model's event flow and passes each event to an OffsetEventCollector
 * built from the shared Compose state held here. The arguments are passed by position, so the
 * collector's parameter names differ from these: the item list lands in its pages slot, current in
 * its enabled slot and pages in its current slot.
 */
package app.coach.chat

class CollectorLauncher(holder: kotlin.jvm.internal.Ref.ObjectRef<app.coach2.CoachChatViewModel>, scope: androidx.compose.foundation.lazy.LazyListState, visible: androidx.compose.runtime.MutableState<kotlin.String?>, loading: androidx.compose.runtime.MutableState<kotlin.Boolean>, enabled: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>>, current: androidx.compose.runtime.MutableState<kotlin.Boolean>, pages: androidx.compose.runtime.MutableState<kotlin.String?>, source: androidx.compose.runtime.State<kotlin.Int>, flag: androidx.compose.runtime.MutableState<kotlin.Boolean>) {
    val holder: kotlin.jvm.internal.Ref.ObjectRef<app.coach2.CoachChatViewModel> = holder
    val scope: androidx.compose.foundation.lazy.LazyListState = scope
    val visible: androidx.compose.runtime.MutableState<kotlin.String?> = visible
    val loading: androidx.compose.runtime.MutableState<kotlin.Boolean> = loading
    val enabled: androidx.compose.runtime.MutableState<kotlin.collections.List<app.chat.items.ChatItem>> = enabled
    val current: androidx.compose.runtime.MutableState<kotlin.Boolean> = current
    val pages: androidx.compose.runtime.MutableState<kotlin.String?> = pages
    val source: androidx.compose.runtime.State<kotlin.Int> = source
    val flag: androidx.compose.runtime.MutableState<kotlin.Boolean> = flag
    suspend operator fun invoke() {
        // Reads holder.element at call time, so the ref must already hold the view model, and
        // suspends for as long as the collection runs.
        this.holder.element.events.collect(OffsetEventCollector(this.scope, this.holder, this.visible, this.loading, this.enabled, this.current, this.pages, this.source, this.flag))
    }
}
