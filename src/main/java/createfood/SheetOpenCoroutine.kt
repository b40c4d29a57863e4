package createfood

import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher's kind 21: opens (shows) [sheetState]. Guess: as the kind-3 show,
 * [onDismiss] comes with the launcher's shared arguments and opening the sheet does not call it.
 */
class SheetOpenCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        sheetState.show()
    }
}
