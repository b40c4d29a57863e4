/*
 * Suspending action that hides the clearQuery sheet, waits 200 ms after hide returns, then calls
 * onDone; scope is unused.
 */
package app.calendar.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.material3.SheetState

class DelayedInvokeSuspend(
    private val clearQuery: SheetState,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        clearQuery.hide()
        delay(200L)
        onDone()
    }
}
