/*
 * Suspend callback that syncs a sheet with the model: it shows the sheet when isNoteTagsVisible is
 * true and otherwise hides it, suspending until that finishes.
 */
package app.notes.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class ToggleSuspendLambda(
    val model: NotesUIState,
    val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        if (model.isNoteTagsVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
