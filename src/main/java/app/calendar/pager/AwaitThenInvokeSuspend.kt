package app.calendar.pager

import androidx.compose.material3.SheetState

/**
 * The nutrition insights sheet's close (SheetActionLauncher kind 16): hides [sheetState] and, once
 * the hide has finished, runs [onComplete]; a cancelled hide skips it.
 */
class AwaitThenInvokeSuspend(
    private val sheetState: SheetState,
    private val onComplete: () -> Unit,
) {
    suspend fun run() {
        sheetState.hide()
        onComplete()
    }
}
