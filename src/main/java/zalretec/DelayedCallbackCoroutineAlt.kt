package zalretec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 600 ms, then runs the stored callback
class DelayedCallbackCoroutineAlt(
    val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Cancelling the scope during the delay means the callback never runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(600L)
        block()
    }
}
