package notesheet

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the notes sheet's state ([uiState]) for the screens that open and close it;
 * ResetStateCoroutine clears its open folder.
 */
class NotesSheetStateHolder {
    val uiState = MutableStateFlow(NotesSheetState())
}
