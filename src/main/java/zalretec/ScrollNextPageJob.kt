/*
 * Moves a pager one page forward with the given animation, reporting its start and end through a
 * callback.
 */
package zalretec

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState

// Scrolls one page forward, wrapping around to the first page from the last one
suspend fun scrollNextPageJob(
    scrollContext: AnimationSpec<Float>,
    zalreTecList: List<TypeZalreTec>,
    onAnimationFinish: (Boolean) -> Unit,
    pagerState: PagerState
) {
    // False is reported before the scroll and true after it returns, so the flag stays false for
    // the whole animation.
    onAnimationFinish(false)
    pagerState.apply {
        // Example: four pages on page 3: 3 < 3 fails, so it scrolls to page 0.
        if (currentPage < zalreTecList.size - 1) {
            animateScrollToPage(
                (pagerState.currentPage + 1),
                animationSpec = scrollContext
            )
        } else {
            animateScrollToPage(
                0,
                animationSpec = scrollContext
            )
        }
    }
    onAnimationFinish(true)
}
