/*
 * Suspends on host.hide(), waits a further 250 ms, then calls onDone. The scope argument is never
 * used.
 */
package app.onboarding2

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedActionCoroutine(val host: SheetState, val onDone: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.hide()
        delay(250L)
        onDone()
    }
}
