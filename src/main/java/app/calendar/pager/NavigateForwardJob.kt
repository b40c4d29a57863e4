/*
 * Moves two pagers forward by one page together and then calls onNavigate, but only while
 * pagerController is below the last index of pages. scope is lateinit and must be set before run
 * is called.
 */
package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigateForwardJob(
    private val pagerController: PagerState,
    private val pages: List<List<java.time.LocalDate>>,
    private val onNavigate: () -> Unit,
    private val pagerState: PagerState,
    private val animationSpec: TweenSpec<Float>
) {
    lateinit var scope: CoroutineScope

    suspend fun run() {
        // Only advance while the controller is not on its last page
        if (pagerController.currentPage < pages.size - 1) {
            // Both scrolls are launched rather than awaited, so they animate in parallel and
            // onNavigate fires before either animation ends.
            scope.launch {
                ScrollToNextPageJob(
                    pagerState, animationSpec
                ).run()
            }

            scope.launch {
                ScrollToNextPageAfterJob(
                    pagerController, animationSpec
                ).run()
            }
            onNavigate()
        }
    }
}
