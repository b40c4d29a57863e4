package app.ui.callbacks2

import androidx.compose.material3.SheetState

/**
 * Suspends until the sheet call c() finishes.
 */
suspend fun progressGoalCoroutine(sheetState: SheetState) {
    sheetState.hide()
}

/**
 * SheetActionLauncher's kind 12: hides [sheetState] ([progressGoalCoroutine]) and, once the hide has
 * finished, runs [onDismiss]; a cancelled hide skips it. Guess: the close that SheetActionLauncher's
 * sibling kinds (16) do, since the dismiss callback is handed to the coroutine.
 */
class ProgressGoalCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        progressGoalCoroutine(sheetState)
        onDismiss()
    }
}
