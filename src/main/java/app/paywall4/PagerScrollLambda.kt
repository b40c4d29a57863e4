/*
 * Suspends while the pager animates a scroll to the stored page.
 */
package app.paywall4

import androidx.compose.foundation.pager.PagerState

class PagerScrollLambda(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
