/*
 * Waits a third of the duration, truncated to whole milliseconds, then calls onDone: 1000 gives
 * 330.
 */
package app.segmented

import kotlinx.coroutines.delay

class DelayThenRun(
    private val duration: Long,
    private val onDone: () -> Unit
) {
    
    suspend fun run() {
        val delayTime = (duration * 0.33).toLong()
        delay(delayTime)
        onDone()
    }
}
