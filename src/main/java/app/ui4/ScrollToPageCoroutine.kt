package app.ui4

import coroutines.WorkScope
import lazyrow.RowScrollState
import pager.PageState

/**
 * Keeps the current page's dot in view: scrolls the dot row when the current page
 * reaches the last visible dot or comes near the first one.
 */
class ScrollToPageCoroutine(
    val pagerState: PageState,
    val listState: RowScrollState,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(p1: WorkScope) {
        val currentPage = pagerState.scrollPosition.currentPage.intValue
        val visibleCount = listState.layoutInfo().visibleItems.size
        val lastVisible = listState.layoutInfo().visibleItems.lastOrNull() ?: return
        val firstVisible = listState.scrollPosition.firstIndex.intValue
        // Fires once the current page reaches the last visible dot; e.g. with 5 dots visible and
        // page 6, target is 6 - 5 + 2 = 3, leaving one dot after the current one.
        if (currentPage > lastVisible.index - 1) {
            val target = currentPage - visibleCount + 2
            listState.scrollToPage(target, 0)
        } else if (currentPage <= firstVisible + 1) {
            // Keeps one dot before the current page, clamped at 0.
            val target = (currentPage - 1).takeIf { it >= 0 } ?: 0
            listState.scrollToPage(target, 0)
        }
    }
}
