/*
 * Suspending job that turns the list state, read through ListInfoProvider with kind 21, into a
 * snapshot flow and passes each emitted value to an EmitDispatcher with kind 24.
 */
package app.compose4

import app.challenges.RankingUIState
import app.search.location.EmitDispatcher
import app.ui.ListInfoProvider
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

class CollectRankingJob(val store: LazyListState, val model: RankingUIState, val onCollected: Function0<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-runs the provider whenever state it reads changes, and skips values
        // equal to the previous one.
        val flow = snapshotFlow(ListInfoProvider(store, 21))
        flow.collect(EmitDispatcher(24, model, onCollected))
    }
}
