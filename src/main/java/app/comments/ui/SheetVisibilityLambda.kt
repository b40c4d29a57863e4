/*
 * Suspend effect that copies the state's isVisible flag into the visibility holder. It sets true
 * when visible, and writes false only when the holder is currently true, so an already hidden
 * holder is not written again.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import app.social.comments.PostCommentsUiState
import kotlinx.coroutines.CoroutineScope

class SheetVisibilityLambda(
    private val state: PostCommentsUiState,
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.isVisible) {
            visible.value = true
        } else {
            if (visible.value) {
                visible.value = false
            }
        }
    }
}
