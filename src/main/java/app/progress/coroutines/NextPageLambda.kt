/*
 * Moves a pager forward one animated step, never past the last index of pages. It calls onDone
 * afterwards whether or not it moved.
 */
package app.progress.coroutines

import androidx.compose.runtime.MutableIntState
import app.ui.callbacks2.CompletionAction
import androidx.compose.animation.core.TweenSpec
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager one page forward, if possible, and then runs [onDone].
 */
class NextPageLambda(
    private val pager: PagerState,
    private val pages: List<*>,
    private val page: TweenSpec<Float>,
    private val onDone: CompletionAction
) {
    suspend operator fun invoke() {

        val currentPage = pager.currentPage

        // With 3 pages the indices run 0 to 2; on page 2 the check 2 < 2 fails, so there is no
        // scroll.
        if (currentPage < pages.size - 1) {

            pager.animateScrollToPage(currentPage + 1, animationSpec = page)
        }

        onDone()
    }
}
