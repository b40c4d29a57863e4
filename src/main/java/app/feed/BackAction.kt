package app.feed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the entry on top of the feed's back stack each time it changes (FlowCollectLambda).
 * Guess: like CollectorSink, the screen only traces its navigation, so each entry is logged.
 */
object BackAction : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        Log.d("Feed", "back stack top: $value")
    }
}
