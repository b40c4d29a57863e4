/*
 * Sets the flag true while the first visible item is scrolled part-way and false at offset 0,
 * whatever the item index.
 */
package app.planner.dialogs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun updateHasSelectionCoroutine(listState: LazyListState, hasSelectedItems: MutableState<Boolean>) {

    val scrollOffset = listState.firstVisibleItemScrollOffset

    if(scrollOffset == 0){
        hasSelectedItems.value = false
    }else{

        hasSelectedItems.value = true
    }
}
