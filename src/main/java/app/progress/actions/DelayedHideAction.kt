/*
 * Waits 500 ms and then runs the action, only if enabled was false when invoked; the flag is not
 * rechecked after the wait.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedHideAction(
    private val enabled: MutableState<Boolean>,
    private val action: () -> Unit,
) {
    suspend operator fun invoke() {
        if (!enabled.value) {
            delay(500L)
            action()
        }
    }
}
