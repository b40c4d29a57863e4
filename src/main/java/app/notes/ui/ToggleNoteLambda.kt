package app.notes.ui

import S0.b3

class ToggleNoteLambda(
    private val uiState: NotesUIState,
    private val repository: b3
){
    suspend operator fun invoke() {
        // With history visible this calls f, otherwise c.
        if (uiState.isNotesHistoryVisible) {
            repository.f()
        } else repository.c()
    }
}
