/*
 * Clears the flag state, waits 350 milliseconds and then calls onDone. If the coroutine is
 * cancelled during the delay, onDone never runs, but the flag stays false.
 */
package composables

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagSuspendLambda(
    val onDone: Function0<Unit>,
    val flow: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.value = false
        delay(350)
        onDone()
    }
}
