/*
 * When enabled, sets scrollingState to true, waits 1000 ms, animates the pager to targetIndex over
 * a 650 ms tween, then clears the flag, so readers see true for about 1.65 s. When disabled, it
 * does nothing.
 */
package app.calendar.pager2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

class DelayedScrollUpdater(
    val enabled: Boolean,
    val scrollController: PagerState,
    val targetIndex: Int,
    val scrollingState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabled) {
            scrollingState.value = true
            delay(1000L)
            val spec = tween<Float>(650)
            scrollController.animateScrollToPage(targetIndex, animationSpec = spec)
            scrollingState.value = false
        }
    }
}
