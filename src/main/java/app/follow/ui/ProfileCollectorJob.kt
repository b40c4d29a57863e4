package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import collectors.AiMealPlan
import app.feed4.ProfileConnectionsTabUIState
import kotlinx.coroutines.CoroutineScope
import liststate.lsProvider

class ProfileCollectorJob(
    val listState: LazyListState,
    val actions: ProfileConnectionsTabUIState,
    val handler: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Collection suspends until the scope is cancelled; the flow re-emits whenever the
        // list-state snapshot read it tracks changes.
        snapshotFlow(lsProvider(listState, 11)).collect(AiMealPlan(15, actions, handler))
    }
}
