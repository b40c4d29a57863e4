package app.notes.ui

import S0.b3
import jm.F_2

/**
 * Suspend callback that routes to one of two calls on the toggle by the current state flag.
 */
class PresenterDispatchLambda(
    private val uiState: NotesUIState,
    private val toggle: b3
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        // Which of the two sheet calls runs depends on the visibility flag
        if (uiState.isCreateCustomTagVisible) {
            toggle.f()
        } else {
            toggle.c()
        }
    }
}
