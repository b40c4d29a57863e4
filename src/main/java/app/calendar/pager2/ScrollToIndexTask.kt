package app.calendar.pager2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The pager scroll block that CallbackDispatch kind 3 launches: animates [pagerState] to the page
 * of day [index] through [scrollToIndexCoroutine]. Arguments keep the compiled form's order
 * (index, continuation slot, pager state); [completion] is not used (callers pass null).
 */
class ScrollToIndexCoroutine(
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scrollToIndexCoroutine(pagerState, index)
    }
}
