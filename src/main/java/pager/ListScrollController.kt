package pager

import androidx.compose.foundation.pager.PagerState

/**
 * Page moves for an auto-advancing pager (PeriodicScheduleSuspend): a jump shows [page] at once,
 * an animated move scrolls to it.
 */
object ListScrollController {
    suspend fun jumpToPage(state: PagerState, page: Int) {
        state.scrollToPage(page)
    }

    suspend fun animateToPage(state: PagerState, page: Int) {
        state.animateScrollToPage(page)
    }
}
