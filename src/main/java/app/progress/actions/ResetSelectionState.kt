/*
 * Clears the selected ids, reports that there are no selections, then sets the lazy-state flag to
 * true only when the first visible item's scroll offset is nonzero.
 */
package app.progress.actions

import androidx.compose.foundation.lazy.LazyListState

suspend fun ResetSelectionState(
    selectedIds: MutableList<Any>,
    viewModel: LazyListState,
    setHasSelections: (Boolean) -> Unit,
    setSelectedLazyState:(Boolean) -> Unit
) {

    selectedIds.clear()
    setHasSelections(false)

    val lastItem =viewModel.firstVisibleItemScrollOffset
    if (lastItem == 0){
        setSelectedLazyState(false)
    }else{
        setSelectedLazyState(true)
    }
}
