package app.social.routes

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each snapshot of the social back stack that CollectEventsLambda reads.
 * Guess: like CollectorSink, the screen only traces its navigation, so each value is logged.
 */
object BackStackCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        Log.d("SocialRoutes", "back stack: $value")
    }
}
