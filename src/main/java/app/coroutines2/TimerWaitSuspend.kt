/*
 * Polls once a second, storing the current wall-clock time in timerState.lastTime until that time
 * reaches delayMillis. It then pins lastTime to exactly delayMillis.
 */
package app.coroutines2

import app.compose3.PlanNotesContinuation
import kotlinx.coroutines.delay

class TimerWaitSuspend(
    private val delayMillis: Long,
    private val timerState: PlanNotesContinuation,
) {
    suspend fun awaitDelay() {
        while (timerState.lastTime < delayMillis) {
            delay(1000L)
            timerState.lastTime = System.currentTimeMillis()
        }
        timerState.lastTime = delayMillis
    }
}
