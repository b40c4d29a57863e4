package offer

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The promo carousel's auto-scroll (PromoCarousel launches it keyed on the pager): every [intervalMillis] it
 * animates the pager to the next page; the pager starts in the middle of a very large page count, so it can go
 * on for as long as the carousel is shown. Guess: [initialPage] is only the page it started from.
 */
@Suppress("UNUSED_PARAMETER")
fun AutoScrollEffect(intervalMillis: Long, pagerState: PagerState, initialPage: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    while (true) {
        delay(intervalMillis)
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
