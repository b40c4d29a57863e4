package app.lambdas

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Sets a flag true for 800 ms and then false. If the coroutine is cancelled during the delay, the
 * false callback never runs and the flag stays true.
 */
class PulseFlagCoroutine(val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call: [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(callback: (Boolean) -> Unit, completion: Continuation<*>?) : this(callback)

    override suspend fun invoke(scope: CoroutineScope) {
        callback(true)
        delay(800)
        callback(false)
    }
}
