/*
 * Jumps the pager without animation to a clamped index and records the resulting page in state.
 */
package app.meal.ui2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToPageSuspendLambda(
    private val targetIndex: Int,
    private val items: List<String>,
    private val pagerState: PagerState,
    private val state: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    // Limita targetIndex al rango de items, desplaza el pager y guarda la página actual.
    override suspend fun invoke(scope: CoroutineScope) {
        val maxIndex = (items.size - 1).coerceAtLeast(0)
        // With 5 items, 9 becomes 4 and -2 becomes 0; with no items the range is 0..0.
        val clampedTarget = targetIndex.coerceIn(0, maxIndex)
        if (pagerState.currentPage != clampedTarget && !pagerState.isScrollInProgress) {
            pagerState.scrollToPage(clampedTarget)
        }
        // The state is written even when no scroll occurred, so it always reflects the page the
        // pager is currently on.
        val current = pagerState.currentPage
        MealPopupHelper.horizontalPadding
        state.intValue = current
    }
}
