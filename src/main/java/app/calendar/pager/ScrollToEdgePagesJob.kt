/*
 * Sends a leading pager and a trailing pager to the last index of pages at the same moment. Each
 * scroll is launched in scope, which must be assigned before run.
 */
package app.calendar.pager

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToEdgePagesJob(
    private val pages: List<List<java.time.LocalDate>>,
    private val leadingPagerState: PagerState,
    private val trailingPagerState: PagerState
) {
    lateinit var scope: CoroutineScope

    /**
     * run returns as soon as both coroutines are launched, without waiting for either 450 ms
     * animation.
     */
    suspend fun run() {
        // Both pagers move to their last page at the same time
        scope.launch {
            ScrollToLastPageJob(
                leadingPagerState,
                pages
            ).run()
        }
        scope.launch {
            ScrollToLastPageIndexJob(
                trailingPagerState,
                pages
            ).run()
        }
    }
}
