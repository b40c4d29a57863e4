package app.ui4

import androidx.compose.foundation.pager.PagerState

/**
 * The snapshot read of the auto-scrolling pager (AutoScrollCoroutine's snapshotFlow): kind 0 gives
 * [pagerState]'s current page, so the flow emits each page change. It has no other kind.
 */
class ActionCallback(private val pagerState: PagerState, private val kind: Int) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
