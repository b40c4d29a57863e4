package app.functions

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the entry on top of ManageGroup's back stack each time it changes (CollectFlowSuspend).
 * Guess: the screen only traces its navigation, so each entry is logged.
 */
object CollectorSink : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        Log.d("ManageGroup", "back stack top: $value")
    }
}
