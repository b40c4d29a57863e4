package animation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block that animates [listState] to the selected item (MultiCollector mode 4).
 * Guess: [selection] holds the selected item's index; a value that is not an Int scrolls nowhere.
 */
fun AnimateToSelection(listState: LazyListState, selection: MutableState<*>): suspend CoroutineScope.() -> Unit = {
    val index = selection.value as? Int
    if (index != null && index >= 0) {
        listState.animateScrollToItem(index)
    }
}
