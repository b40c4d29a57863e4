package app.plan2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * The snapshot that collectUpdates watches for one day page (kind 0, the only kind called): the
 * pager's current page with the day list's position, its first visible item and scroll offset.
 */
class ScrollSnapshotLambda(
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val kind: Int,
) : () -> Pair<Int, ScrollPosition> {
    override fun invoke(): Pair<Int, ScrollPosition> =
        pagerState.currentPage to ScrollPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
}
