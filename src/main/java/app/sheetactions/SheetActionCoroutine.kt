package app.sheetactions

import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher's fallback for every unlisted kind: hides [sheetState] and, once the hide has finished, runs [onDismiss]; a cancelled hide skips
 * it. Guess: the close that SheetActionLauncher's sibling kinds (16) do, since the dismiss callback
 * is handed to the coroutine.
 */
class SheetActionCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        sheetState.hide()
        onDismiss()
    }
}
