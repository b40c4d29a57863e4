package app.onboarding

import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher's kind 4: hides [sheetState] and, once the hide has finished, runs
 * [onDismiss]; a cancelled hide skips it (as the launcher's other hide-then-dismiss kinds do).
 */
class SheetHideCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        sheetState.hide()
        onDismiss()
    }
}
