/*
 * Empties the list, then sets hasItems from its size, so it reads false after a normal clear.
 */
package app.progress.coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState

fun ClearItemsAction(
    items: MutableList<Any>,
    viewModel: LazyListState,
    state: MutableState<Boolean>,
    hasItems: MutableState<Boolean>
) {
    items.clear()
    val itemCount = items.size
    hasItems.value = itemCount != 0
}
