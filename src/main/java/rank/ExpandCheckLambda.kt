package rank

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.lazy.LazyListState

class ExpandCheckLambda(
    private val sheetState: AnchoredDraggableState<SheetPosition>,
    private val contentState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Scroll the list back to its first item once the sheet is partially expanded
        if (sheetState.currentValue == SheetPosition.PartiallyExpanded) {
            contentState.scrollToItem(0, 0)
        }
    }
}
