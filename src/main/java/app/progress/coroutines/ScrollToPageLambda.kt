package app.progress.coroutines

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager to the given page with an animation.
 */
class ScrollToPageLambda(
    private val pager: PagerState,
    private val pageIndex: Int
) {
    /**
     * Suspends until the pager call resumes the continuation, so callers continue only after the
     * scroll finishes.
     */
    suspend operator fun invoke() {
        pager.animateScrollToPage(
            pageIndex,
            // 200 ms animation
            animationSpec = tween(durationMillis = 200),
        )
    }
}
