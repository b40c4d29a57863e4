package app.onboarding

import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher's kind 3: shows [sheetState]. Guess: [onDismiss] comes with the launcher's
 * shared arguments and showing the sheet does not call it.
 */
class SheetShowCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        sheetState.show()
    }
}
