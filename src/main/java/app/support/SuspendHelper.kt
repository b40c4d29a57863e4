/*
 * Calls onFrame with the next frame time from the context's frame clock, refusing any context
 * holding an element under w0_2.a.
 */
package app.support

import O1.w0_2
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext

object SuspendHelper {
    suspend fun <R> resumeWithContext(onFrame: (Long) -> R): R {
        val context = coroutineContext

        // Any element installed under this key is rejected.
        if (context[w0_2.a] != null) {
            throw ClassCastException()
        }

        return context.monotonicFrameClock.withFrameNanos(onFrame)
    }
}
