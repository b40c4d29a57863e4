package app.ui4

import androidx.compose.foundation.lazy.LazyListState as RowScrollState
import androidx.compose.foundation.pager.PagerState as PageState
import kotlinx.coroutines.CoroutineScope as WorkScope

/**
 * Keeps the current page's dot in view: scrolls the dot row when the current page
 * reaches the last visible dot or comes near the first one.
 */
class ScrollToPageCoroutine(
    val pagerState: PageState,
    val listState: RowScrollState,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(p1: WorkScope) {
        val currentPage = pagerState.currentPage
        val visibleCount = listState.layoutInfo.visibleItemsInfo.size
        val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return
        val firstVisible = listState.firstVisibleItemIndex
        // Fires once the current page reaches the last visible dot; e.g. with 5 dots visible and
        // page 6, target is 6 - 5 + 2 = 3, leaving one dot after the current one.
        if (currentPage > lastVisible.index - 1) {
            val target = currentPage - visibleCount + 2
            listState.scrollToItem(target, 0)
        } else if (currentPage <= firstVisible + 1) {
            // Keeps one dot before the current page, clamped at 0.
            val target = (currentPage - 1).takeIf { it >= 0 } ?: 0
            listState.scrollToItem(target, 0)
        }
    }
}
