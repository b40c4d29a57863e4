/*
 * Opens the sheet when the notes history is marked visible and hides it otherwise, suspending
 * until the sheet's animation ends.
 */
package app.notes.ui

import androidx.compose.material3.SheetState

class ToggleNoteLambda(
    private val uiState: NotesUIState,
    private val repository: SheetState
){
    suspend operator fun invoke() {
        if (uiState.isNotesHistoryVisible) {
            repository.show()
        } else repository.hide()
    }
}
