package app.scroll

import androidx.compose.foundation.pager.PagerState
import app.calendar.pager.ScrollToEdgePagesJob
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click of the calendar pager's header (CalendarPagerContent, kind 5): launches in [scope] the
 * scroll of both the day pager [pagerState] and the [trailingPagerState] to the last of [pages]
 * ([ScrollToEdgePagesJob]), the newest dates. Guess: kind 5 is the only kind, the edge scroll whose
 * job takes exactly these pages and pagers.
 */
class PagerScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pages: List<List<LocalDate>>,
    private val trailingPagerState: PagerState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val job = ScrollToEdgePagesJob(pages, pagerState, trailingPagerState)
            job.scope = scope
            job.run()
        }
    }
}
