package planpager

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine ComposeCallbackAdapter launches when a day is picked in the plan's calendar: brings the plan
 * pager to that day's [page]. Guess: an animated scroll, as the pager's own swipes move.
 * [completion] is the compiled lambda's unused continuation.
 */
class ScrollToDayTask(
    private val pagerState: PagerState,
    private val page: Int,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
