package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher's kind 14: hides [sheetState] and, once the hide has finished, runs [onDismiss]; a cancelled hide skips
 * it. Guess: the close that SheetActionLauncher's sibling kinds (16) do, since the dismiss callback
 * is handed to the coroutine.
 */
class ProgressSheetCallbackCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        sheetState.hide()
        onDismiss()
    }
}
