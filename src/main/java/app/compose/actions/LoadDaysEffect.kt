/*
 * Clears displayedDays, then sets isVisibleState to true only while the grid's first visible item
 * is past index 0, e.g. index 3 gives true.
 */
package app.compose.actions

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState

fun LoadDaysEffect(
    displayedDays: MutableList<Any>,
    gridState: LazyListState,
    sheetContext: MutableState<*>,
    isVisibleState: MutableState<Boolean>
) {
    displayedDays.clear()
    if (gridState.firstVisibleItemIndex == 0) {
        isVisibleState.value = false
    } else {
        isVisibleState.value = true
    }
}
