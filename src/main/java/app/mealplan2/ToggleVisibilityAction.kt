/*
 * Sets the given visibility flag from the list's scroll position: false when the first visible
 * item sits at offset 0, and true for any other offset, whichever item is first.
 */
package app.mealplan2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ToggleVisibilityAction(
    private val listState: LazyListState,
    private val expandedState: MutableState<Any?>,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val currentState = listState.firstVisibleItemScrollOffset
        if (currentState == 0) {
            visibleState.value = false
        } else {
            visibleState.value = true
        }
    }
}
