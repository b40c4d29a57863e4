package app.feed3

import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher's kind 1: hides [sheetState]; the launcher calls its dismiss callback at once,
 * without waiting for the hide. Guess: the hide is the whole coroutine, as in the kind-6 hide step.
 */
class StateCoroutine(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}
