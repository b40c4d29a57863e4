/*
 * Scrolls two pagers to the same page with 450 ms tweens, so that choosing a page index keeps both
 * pagers in step.
 */
package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope
import app.notifications4.ListUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

class PageSyncLambda(
    val pages: List<*>,
    val primaryFlow: PagerState,
    val secondaryFlow: PagerState,
) : suspend (Int) -> Unit {

    override suspend fun invoke(pageIndex: Int) {
        ListUtils.elementOrNull(pageIndex, pages)
        // Nothing moves when the primary pager already shows this page, even if the secondary
        // pager is on a different page.
        if (pageIndex == primaryFlow.currentPage) {
            return
        }
        val spec: TweenSpec<Float> = tween(durationMillis = 450)
        // The secondary pager starts scrolling only after the primary animation ends, because
        // animateScrollToPage suspends until the scroll is done.
        primaryFlow.animateScrollToPage(pageIndex, animationSpec = spec)
        val secondarySpec: TweenSpec<Float> = tween(durationMillis = 450)
        secondaryFlow.animateScrollToPage(pageIndex, animationSpec = secondarySpec)
    }
}
