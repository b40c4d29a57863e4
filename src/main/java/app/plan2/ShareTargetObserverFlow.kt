package app.plan2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * The snapshot that PlanScreenEffectCollector watches for one day page (kind 1, the only kind
 * called): the pager's current page with the day list's first visible item and its scroll offset.
 * Guess: read so FlowObserver can keep the page's scroll position.
 */
class ShareTargetObserverFlow(
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val kind: Int,
) : () -> ScrollSnapshot {
    override fun invoke(): ScrollSnapshot =
        ScrollSnapshot(pagerState.currentPage, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
}

/** The pager page and the list position that [ShareTargetObserverFlow] reads. */
data class ScrollSnapshot(val page: Int, val index: Int, val offset: Int)
