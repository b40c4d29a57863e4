/*
 * Waits 350 ms, then runs the callback; cancelling the coroutine during the wait means it never
 * runs.
 */
package app.coach.chat

import kotlinx.coroutines.delay

suspend fun DelayedCallbackCoroutine(callback: () -> Unit) {
    delay(350L)
    callback()
}
