/*
 * Waits 450 ms on the calling coroutine, then runs the callback once.
 */
package animation

import kotlinx.coroutines.delay

class DelayedCallbackCoroutine(
    private val callback: () -> Unit
) {

    suspend operator fun invoke() {
        delay(450)
        callback()
    }
}
