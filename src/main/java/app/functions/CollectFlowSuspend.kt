package app.functions

import androidx.navigation3.runtime.NavBackStack
import app.state.StateProvider
import kotlinx.coroutines.CoroutineScope

class CollectFlowSuspend(
    val source: NavBackStack,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends until the flow completes. The scope argument is not used.
        X0.j_2.u(StateProvider(source, 29)).collect(CollectorSink)
    }
}
