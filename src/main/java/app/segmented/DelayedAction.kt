/*
 * Calls onDone at once when skipDelay is set; otherwise waits 300 ms, sets visibleState to true,
 * then calls onDone.
 */
package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedAction(
    private val skipDelay: Boolean,
    private val onDone: () -> Unit,
    private val visibleState: MutableState<Boolean>
) {
    
    suspend fun run() {
        if (skipDelay) {
            onDone()
        } else {
            delay(300)
            visibleState.value = true
            onDone()
        }
    }
}
