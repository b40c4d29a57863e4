/*
 * Animates the given pager one page past its current page using the supplied tween.
 */
package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState

class ScrollToNextPageAfterJob(
    private val pagerController: PagerState,
    private val animationSpec: TweenSpec<Float>
) {
    suspend fun run() {
        // The target is read from currentPage when run starts: on page 3 it animates to 4.
        val destino = pagerController.currentPage + 1
        pagerController.animateScrollToPage(destino, animationSpec = animationSpec)
    }
}
