package app.calendar.pager2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.tween

class DelayedScrollUpdater(
    val enabled: Boolean,
    val scrollController: x0.b,
    val targetIndex: Int,
    val scrollingState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabled) {
            // The flag stays true for the full 1000 ms wait and the 650 ms scroll, and is cleared
            // only after both finish.
            scrollingState.value = true
            delay(1000L)
            val spec = tween(650)
            x0.J_2.g(scrollController, targetIndex, spec)
            scrollingState.value = false
        }
    }
}
