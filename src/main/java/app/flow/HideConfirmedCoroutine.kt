package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * The hide step of the modal sheet's animated dismiss (SheetActionLauncher kind 6): hides
 * [sheetState]; the dismiss callback is left to the job's completion handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
class HideConfirmedCoroutine(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}
