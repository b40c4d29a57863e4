/*
 * Suspending action that hides the sheet, waits 200 ms after hide returns, then calls onDone;
 * scope is unused.
 */
package app.calendar.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.material3.SheetState

class DelayedActionSuspend(
    private val sheetState: SheetState,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        delay(200L)
        onDone()
    }
}
