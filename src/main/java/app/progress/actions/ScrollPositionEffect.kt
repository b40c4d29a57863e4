package app.progress.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Scroll effect of the records list: keeps the header divider flag [isChecked] in step with the
 * list's scroll position. Guess: the divider shows once the list is scrolled off its top.
 */
class ScrollPositionEffect(
    private val items: List<*>,
    private val scrollState: LazyListState,
    private val editModeState: MutableState<LayoutCoordinates?>,
    private val isChecked: MutableState<Boolean>,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isChecked.value = scrollState.firstVisibleItemIndex > 0 ||
            scrollState.firstVisibleItemScrollOffset > 0
    }
}
