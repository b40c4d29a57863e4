package app.groups.coroutines

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the current entry of the groups back stack each time it changes (CollectFlowAction).
 * Guess: like CollectorSink, the screen only traces its navigation, so each entry is logged.
 */
object BackStackCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        Log.d("Groups", "back stack top: $value")
    }
}
