package app.functions

import app.navigation.BackStack
import app.state.StateProvider
import kotlinx.coroutines.CoroutineScope

class CollectFlowSuspend(
    val source: BackStack,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends until the flow completes. The scope argument is not used.
        X0.j_2.u(StateProvider(source, 29)).collect(CollectorSink)
    }
}
