/*
 * Suspend effect that, when the state reports the comment composer as inactive, force-clears focus
 * and hides the software keyboard if a controller is present; otherwise it does nothing.
 */
package app.comments.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.social.comments.PostCommentsUiState
import kotlinx.coroutines.CoroutineScope

class PostCommentsStartEffect(
    private val state: PostCommentsUiState,
    private val focusManager: FocusManager,
    private val onStart: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!state.isComposerActive) {
            focusManager.clearFocus(true)
            this.onStart?.hide()
        }
    }
}
