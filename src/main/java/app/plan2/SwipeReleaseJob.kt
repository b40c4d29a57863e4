/*
 * Decides what happens when a swipe is released. If a side is already revealed, drag distance or
 * fling speed past its limit either closes the row or dismisses that side; otherwise the side
 * stays revealed. With nothing revealed, the resting offset is compared with the dismiss
 * thresholds first, then the reveal thresholds. Every path calls exactly one action.
 */
package app.plan2

import app.swipe.DeleteSwipeAction
import app.swipe.SwapSwipeAction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SwipeReleaseJob(
    @JvmField val canSwipeStart: Boolean,
    @JvmField val dragDistance: Float,
    @JvmField val distanceThreshold: Float,
    @JvmField val velocity: Float,
    @JvmField val resetAction: ResetOffsetAction,
    @JvmField val dismissStart: DeleteSwipeAction,
    @JvmField val revealStart: RevealStartAction,
    @JvmField val canSwipeEnd: Boolean,
    @JvmField val dismissEnd: SwapSwipeAction,
    @JvmField val revealEnd: RevealEndAction,
    @JvmField val offset: Float,
    @JvmField val startDismissThreshold: Float,
    @JvmField val endDismissThreshold: Float,
    @JvmField val revealThreshold: Float,
    @JvmField val startRevealed: MutableState<Boolean>,
    @JvmField val endRevealed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // Reset is tested before dismiss. So a fling faster than 200 toward positive resets
            // even when dragDistance is already past minus distanceThreshold.
            startRevealed.value && canSwipeStart -> when {
                dragDistance > distanceThreshold || velocity > 200f -> resetAction.invoke()
                dragDistance < -distanceThreshold || velocity < -200f -> dismissStart.invoke()
                else -> revealStart.invoke()
            }
            // This branch is reached only when start is not revealed or start swipes are off. It
            // mirrors the branch above with directions reversed.
            endRevealed.value && canSwipeEnd -> when {
                dragDistance < -distanceThreshold || velocity < -200f -> resetAction.invoke()
                dragDistance > distanceThreshold || velocity > 200f -> dismissEnd.invoke()
                else -> revealEnd.invoke()
            }
            else -> when {
                // Dismiss is checked before reveal, and start before end. Offset -150 with
                // startDismissThreshold 120 dismisses start. Offset -60 with that same threshold
                // and revealThreshold 40 reveals start instead.
                offset < -startDismissThreshold && canSwipeStart -> dismissStart.invoke()
                offset > endDismissThreshold && canSwipeEnd -> dismissEnd.invoke()
                offset < -revealThreshold && canSwipeStart -> revealStart.invoke()
                offset > revealThreshold && canSwipeEnd -> revealEnd.invoke()
                else -> resetAction.invoke()
            }
        }
    }
}
