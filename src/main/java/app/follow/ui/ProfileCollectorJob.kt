package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.feed4.ProfileConnectionsTabUIState
import kotlinx.coroutines.CoroutineScope

class ProfileCollectorJob(
    val listState: LazyListState,
    val actions: ProfileConnectionsTabUIState,
    val handler: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Collection suspends until the scope is cancelled; the flow re-emits whenever the
        // list-state snapshot read it tracks changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { lastVisibleIndex ->
            // The last row in view is the list's last item: the next page is asked for (as the
            // connections tab's load-more effect in ConnectionsComposablesKt).
            if (lastVisibleIndex != null && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1 &&
                actions.hasMore && !actions.isLoading) {
                handler()
            }
        }
    }
}
