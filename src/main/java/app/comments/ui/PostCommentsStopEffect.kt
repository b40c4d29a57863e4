/*
 * Suspend effect that, when the composer focus request id is nonzero, requests focus through the
 * FocusRequester and shows the keyboard if a controller exists; an id of 0 returns early.
 */
package app.comments.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.social.comments.PostCommentsUiState
import kotlinx.coroutines.CoroutineScope

class PostCommentsStopEffect(
    private val state: PostCommentsUiState,
    private val recorder: FocusRequester,
    private val onStop: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.focusComposerRequestId == 0L) {
            return
        }
        recorder.requestFocus()
        this.onStop?.show()
    }
}
