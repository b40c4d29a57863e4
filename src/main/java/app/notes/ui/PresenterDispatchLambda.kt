package app.notes.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback that routes to one of two calls on the toggle by the current state flag.
 */
class PresenterDispatchLambda(
    private val uiState: NotesUIState,
    private val toggle: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Which of the two sheet calls runs depends on the visibility flag
        if (uiState.isCreateCustomTagVisible) {
            toggle.show()
        } else {
            toggle.hide()
        }
    }
}
