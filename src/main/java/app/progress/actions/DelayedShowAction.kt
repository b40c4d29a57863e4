/*
 * Waits 150 ms and then runs the action, only if enabled was true when invoked; the flag is not
 * rechecked after the wait.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedShowAction(
    private val enabled: MutableState<Boolean>,
    private val action: () -> Unit,
) {
    suspend operator fun invoke() {
        if (enabled.value) {
            delay(150L)
            action()
        }
    }
}
