/*
 * Hides host, waits 150 ms, then invokes the SwitchedAction onDone. Its pause is shorter than the
 * 250 ms used by the other sheet-hiding coroutines.
 */
package app.onboarding2

import app.dispatch.SwitchedAction
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShortDelayedActionCoroutine(val host: SheetState, val onDone: SwitchedAction) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.hide()
        delay(150L)
        onDone.invoke()
    }
}
