/*
 * Handles focus changes for a field. It writes the new focus into shared state and reports it to
 * the caller. When the field is focused and its bounds are known, it launches a coroutine that
 * scrolls those bounds, plus padding, into view.
 */
package app.recipe.editor

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeHandler(
    private val onFocusChanged: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isFocusedState: MutableState<Boolean>,
    private val boundsState: MutableState<Rect?>,
    private val padding: Float,
    private val bringIntoViewRequester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusedState.value = focusState.isFocused
        val isFocused = isFocusedState.value
        onFocusChanged(isFocused)
        val rect = boundsState.value
        // If no bounds have been stored yet, nothing scrolls. The launch keeps the suspending
        // scroll request out of this synchronous callback.
        if (isFocusedState.value && rect != null) {
            coroutineScope.launch {
                bringRectIntoView(rect, padding, bringIntoViewRequester)
            }
        }
    }

}
