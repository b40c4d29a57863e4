/*
 * Turns scroll changes of a lazy list into group-member events by reading the list through a
 * snapshot flow and handing each emitted value to a dispatcher that holds the stored UI state and
 * event callback.
 */
package app.coach

import app.search.location.EmitDispatcher
import app.ui.ListInfoProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

class GroupMembersCollector(
    private val source: LazyListState,
    private val uiState: GroupMembersUIState,
    private val onEvent: (GroupMembersEvent) -> Unit
) {
    /**
     * Suspends for as long as the collecting coroutine runs, since collecting a snapshotFlow never
     * completes on its own.
     */
    suspend fun collectMembers() {
        snapshotFlow(ListInfoProvider(source, 18))
            .collect(EmitDispatcher(22, uiState, onEvent))
    }
}
