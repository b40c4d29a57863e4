package app.social.screens

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each value that StateCollector reads from the back stack (through [INSTANCE]).
 * Guess: like CollectorSink, the screen only traces its navigation, so each value is logged.
 */
class StateCollectorSink private constructor() : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        Log.d("SocialScreens", "back stack: $value")
    }

    companion object {
        @JvmField
        val INSTANCE = StateCollectorSink()
    }
}
