package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher kind 7 (the modal sheet's drag handle click) while the sheet is partially
 * expanded: expands [sheetState].
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetValueStepCoroutine(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.expand()
    }
}
