package app.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Reads a lazy list's position for snapshotFlow, chosen by kind. Kinds 0 and 4 give the first
 * visible item and its scroll offset (scroll direction, jump-to-top); the paging kinds (5, 9, 16,
 * 18, 21) give the last visible index and the item count, which their collectors compare to load
 * the next page near the end of the list.
 */
class ListInfoProvider(private val state: LazyListState, private val kind: Int) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> = when (kind) {
        0, 4 -> state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        else -> {
            val info = state.layoutInfo
            (info.visibleItemsInfo.lastOrNull()?.index ?: 0) to info.totalItemsCount
        }
    }
}
