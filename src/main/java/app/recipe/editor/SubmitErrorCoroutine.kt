/*
 * Shows a pending toast message as a negative snackbar, then passes onUpdate a copy of the state
 * with the message cleared; an empty message shows nothing and triggers no update.
 */
package app.recipe.editor

import app.format.SnackbarType
import app.format.ToastController
import kotlinx.coroutines.CoroutineScope

// Muestra el mensaje de error pendiente y lo limpia del estado
internal class SubmitErrorCoroutine(
    private val state: CreateRecipeUiState,
    private val snackbarHost: ToastController,
    private val onUpdate: (CreateRecipeUiState) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (state.toastMessage.length == 0) return
        // The message is cleared only after show returns, so an exception from show leaves it in
        // the state.
        snackbarHost.show(state.toastMessage, SnackbarType.NEGATIVE)
        val updated = state.copyWith(toastMessage = "")
        onUpdate(updated)
    }
}
