/*
 * Advances a pager one page every startDelay milliseconds, after a first wait of the same length.
 * A delay of zero or less returns at once. For example, with 5 pages the pager moves from page 3
 * to page 4 by animation, then jumps to startIndex.
 */
package app.coroutines2

import androidx.compose.runtime.FloatState
import kotlinx.coroutines.delay
import pager.ListScrollController
import androidx.compose.foundation.pager.PagerState

class PeriodicScheduleSuspend(
    private val startDelay: Long,
    private val scheduler: PagerState,
    private val startIndex: Int,
) {
    suspend fun runPeriodically() {
        if (startDelay <= 0L) {
            return
        }

        delay(startDelay)

        // The loop never ends on its own; it stops only when the calling coroutine is cancelled at
        // one of the delay calls.
        while (true) {
            val nextPage = scheduler.currentPage + 1

            // Past the last page, go back to the start index
            if (nextPage >= scheduler.pageCount) {
                ListScrollController.jumpToPage(scheduler, startIndex)
            } else {
                ListScrollController.animateToPage(scheduler, nextPage)
            }

            delay(startDelay)
        }
    }
}
