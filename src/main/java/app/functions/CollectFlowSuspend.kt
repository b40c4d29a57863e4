/*
 * Suspends while collecting a snapshotFlow, which re-runs the StateProvider block whenever Compose
 * state it reads changes and passes each new distinct result to CollectorSink.
 */
package app.functions

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.state.StateProvider
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshotFlow

class CollectFlowSuspend(
    val source: NavBackStack<NavKey>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        snapshotFlow(StateProvider(source, 29)).collect(CollectorSink)
    }
}
