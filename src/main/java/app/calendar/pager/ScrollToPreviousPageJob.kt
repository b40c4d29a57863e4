/*
 * Animates a pager back by one page using the supplied tween.
 */
package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState

class ScrollToPreviousPageJob(
    private val pagerController: PagerState,
    private val animationSpec: TweenSpec<Float>
) {
    suspend fun run() {
        // On page 0 the target would be -1; NavigateBackwardJob calls this only when currentPage
        // is above 0.
        val destino = pagerController.currentPage - 1
        pagerController.animateScrollToPage(destino, animationSpec = animationSpec)
    }
}
