package app.ui4

import animation.pageEasing
import androidx.compose.animation.core.tween
import app.support.notify.ConnectionStateListener
import channels.ActionChannel
import kotlinx.coroutines.yield as yieldNow
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import androidx.compose.foundation.pager.PagerState as PageState

/**
 * Collector whose behaviour is picked by [mode]: 0 advances the pager in [source] to the next page,
 * 1 forwards the progress of page [index] to the callback in [source], any other value sends the
 * emitted value tagged with [index] to the channel in [source].
 */
class IndexedPageCollector(
    val source: Any?,
    val index: Int,
    val mode: Int,
) : ValueCollector<Any?> {
    constructor(onProgress: (Float) -> Unit, index: Int) : this(onProgress, index, 1)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val pagerState = source as PageState
                // Wraps with modulo index, so on the last page it returns to page 0; index must be
                // nonzero or this throws.
                pagerState.animateScrollToPage(
                    (pagerState.currentPage + 1) % index,
                    animationSpec = tween(500, easing = pageEasing)
                )
            }

            1 -> {
                val state = value as ConnectionStateListener
                // Progress events for other pages are ignored.
                if (state.pageIndex != index) return
                // Steps before the active one report 0, the active step reports its fraction,
                // later steps report Float.MAX_VALUE; finished states report nothing.
                if (!state.isFinished) {
                    (source as (Float) -> Unit).invoke(
                        if (state.step < state.activeStep) 0f else if (state.step == state.activeStep) state.fraction else Float.MAX_VALUE
                    )
                }
            }

            else -> {
                (source as ActionChannel).send(IndexedValue(index, value))
                // Yields after each send so the receiver can run before the next value.
                yieldNow()
            }
        }
    }
}
