package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

/**
 * The flow builders and operators in the call form the plan's real-time sync uses
 * (FirebaseSyncLambda, FlowCollectorLambda): a callback flow from a producer block, debounce and
 * collect.
 */
object FlowUtils {

    /**
     * A cold [callbackFlow] whose producer is [block], a suspend block in its compiled form (the
     * listener jobs such as AuthStateObserverJob, which take the ProducerScope and suspend until
     * it closes).
     */
    @Suppress("UNCHECKED_CAST")
    fun buildFlow(block: Function2<Any?, Any?, Any?>): Flow<Any?> =
        callbackFlow(block as suspend ProducerScope<Any?>.() -> Unit)

    /** [flow] with emissions closer together than [timeoutMillis] collapsed into the last one. */
    fun <T> debounce(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

    /** Collects [flow] into [collector]; suspends until the flow completes. */
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
