/*
 * Moves a pager one page back with the given animation, reporting its start and end through a
 * callback.
 */
package zalretec

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState

// Scrolls one page back, wrapping around to the last page from the first one
suspend fun scrollPreviousPageJob(
    scrollContext: AnimationSpec<Float>,
    zalreTecList: List<TypeZalreTec>,
    onAnimationFinish: (Boolean) -> Unit,
    pagerState: PagerState
) {
    // False is reported before the scroll and true after it returns, so the flag stays false for
    // the whole animation.
    onAnimationFinish(false)
    pagerState.apply {
        if (this.currentPage > 0) {
            this.animateScrollToPage(
                (pagerState.currentPage - 1),
                animationSpec = scrollContext
            )
        } else {
            // Example: four pages on page 0: the test fails, so it scrolls to page 3.
            this.animateScrollToPage(
                zalreTecList.size - 1,
                animationSpec = scrollContext
            )
        }
    }
    onAnimationFinish(true)
}
