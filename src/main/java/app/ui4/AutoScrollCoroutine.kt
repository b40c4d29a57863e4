package app.ui4

import kotlinx.coroutines.CoroutineScope as WorkScope
import flow.debounce
import androidx.compose.foundation.pager.PagerState as PageState
import androidx.compose.runtime.snapshotFlow

/**
 * Watches the pager's page and, after each 2500 ms window, moves it to the next page,
 * wrapping around after [pageCount] pages.
 */
class AutoScrollCoroutine(
    val pageCount: Int,
    val pagerState: PageState,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(p1: WorkScope) {
        // Any page change restarts the 2500 ms debounce window, so a manual swipe delays the next
        // automatic advance.
        val pageChanges = snapshotFlow(ActionCallback(pagerState, 0))
        debounce(PageChangeFlow(pageChanges, 0), 2500L).collect(
            IndexedPageCollector(pagerState, pageCount, 0)
        )
    }
}
