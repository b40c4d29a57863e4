package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow helpers in the call form the fasting screens use (FlowUtils.collect(flow, collector)). */
object FlowUtils {

    /** Collects [flow] into [collector]; suspends until the flow completes. */
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
