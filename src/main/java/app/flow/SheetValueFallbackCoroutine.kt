package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * SheetActionLauncher kind 7 (the modal sheet's drag handle click) when the sheet is neither
 * expanded nor partially expanded: shows [sheetState].
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetValueFallbackCoroutine(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.show()
    }
}
