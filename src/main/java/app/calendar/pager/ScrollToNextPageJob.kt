/*
 * Animates a pager forward by exactly one page with the caller's tween.
 */
package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState

class ScrollToNextPageJob(
    private val pagerState: PagerState,
    private val animationSpec: TweenSpec<Float>
) {
    suspend fun run() {
        // From page 6 the target is 7; no upper bound is checked here.
        val destino = pagerState.currentPage + 1
        pagerState.animateScrollToPage(destino, animationSpec = animationSpec)
    }
}
