/*
 * Hides the sheet through a suspending hide(), pauses 250 ms, then runs onDone. The supplied scope
 * goes unused.
 */
package app.onboarding2

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackCoroutine(val host: SheetState, val onDone: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.hide()
        delay(250L)
        onDone()
    }
}
