/*
 * Watches the list position state by turning ListInfoProvider reads into a snapshot flow. Each
 * emitted value is passed to EmitDispatcher, which also holds the UI state and the view model.
 */
package app.progress.widget

import app.model.marker.NotificationsUIState
import app.model.marker.PostCommentsViewModel
import app.search.location.EmitDispatcher
import app.ui.ListInfoProvider
import androidx.compose.foundation.lazy.LazyListState as ListPositionState
import androidx.compose.runtime.snapshotFlow

class NotificationsCollector(
    val dataSource: ListPositionState,
    val uiState: NotificationsUIState,
    val notificationsViewModel: PostCommentsViewModel,
) {

    suspend operator fun invoke() {
        val lazyListState = dataSource
        val listInfoProvider = ListInfoProvider(lazyListState, 5)
        // snapshotFlow reruns the provider when the Compose state it read changes, and it emits
        // only values that differ from the previous one. collect suspends until the calling
        // coroutine is cancelled.
        snapshotFlow(listInfoProvider)
            .collect(
                EmitDispatcher(
                    12, uiState, notificationsViewModel
                )
            )
    }
}
