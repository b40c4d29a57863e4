/*
 * Animates the pager to the page whose entry in items equals headerWeekCode, wrapping the
 * animation in isScrollingState so PageScrollCollector does not report it as a user page change.
 */
package app.meal.ui2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToItemSuspendLambda(
    private val callback: PlanCalendarUi,
    private val items: List<String>,
    private val pagerState: PagerState,
    private val isScrollingState: MutableState<Boolean>,
    private val pageIndexHolder: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    // Busca el id seleccionado en items y anima el pager hasta esa página,
    // marcando isScrollingState mientras dura la animación.
    override suspend fun invoke(scope: CoroutineScope) {
        val targetId = callback.headerWeekCode ?: return
        val targetIndex = items.indexOf(targetId)
        if (targetIndex == -1) return
        // Nothing happens when the pager is already on that page or while another scroll is
        // running.
        if (pagerState.currentPage == targetIndex || pagerState.isScrollInProgress) return

        MealPopupHelper.horizontalPadding
        isScrollingState.value = true
        // The animation lasts 400 ms with fast-out-slow-in easing.
        val spec = tween<Float>(durationMillis = 400, easing = FastOutSlowInEasing)
        pagerState.animateScrollToPage(targetIndex, animationSpec = spec)
        val current = pagerState.currentPage
        MealPopupHelper.horizontalPadding
        // Setting the holder before clearing the flag means that if the collector sees both
        // changes together, the page already equals the holder and no delta is sent.
        pageIndexHolder.intValue = current
        isScrollingState.value = false
    }
}
