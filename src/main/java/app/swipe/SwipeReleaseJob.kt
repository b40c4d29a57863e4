package app.swipe

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Decides what a swipeable row does when the drag is released, from the values read at release
 * (see [swipeRelease]). The delete side is the start (negative offsets), the swap side the end.
 * A side whose button is already revealed is decided by the drag of this gesture or a fling faster
 * than 200 in either sign; otherwise the resting offset picks delete, swap, reveal or settle.
 */
class SwipeReleaseJob(
    @JvmField val swapEnabled: Boolean,
    @JvmField val totalDrag: Float,
    @JvmField val swapThreshold: Float,
    @JvmField val velocity: Float,
    @JvmField val deleteAction: suspend () -> Unit,
    @JvmField val dragAction: () -> Unit,
    @JvmField val settleAction: suspend () -> Unit,
    @JvmField val deleteEnabled: Boolean,
    @JvmField val onDragEnd: () -> Unit,
    @JvmField val swapAction: suspend () -> Unit,
    @JvmField val currentOffset: Float,
    @JvmField val deleteFullThresholdFactor: Float,
    @JvmField val deleteRevealThresholdPx: Float,
    @JvmField val deleteThresholdPx: Float,
    @JvmField val deleteRevealed: MutableState<Boolean>,
    @JvmField val swapRevealed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /** [dragAction] reveals the delete button, [onDragEnd] the swap button. */
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // With delete revealed, a drag back or a fling closes it, a further drag deletes.
            deleteRevealed.value && deleteEnabled -> when {
                totalDrag > deleteThresholdPx || velocity > 200f -> settleAction()
                totalDrag < -deleteThresholdPx || velocity < -200f -> deleteAction()
                else -> dragAction()
            }
            // The swap side mirrors the delete rules with the directions swapped.
            swapRevealed.value && swapEnabled -> when {
                totalDrag < -deleteThresholdPx || velocity < -200f -> settleAction()
                totalDrag > deleteThresholdPx || velocity > 200f -> swapAction()
                else -> onDragEnd()
            }
            // Full thresholds are checked before the reveal threshold, so a long swipe acts
            // at once instead of revealing.
            currentOffset < -deleteFullThresholdFactor && deleteEnabled -> deleteAction()
            currentOffset > swapThreshold && swapEnabled -> swapAction()
            currentOffset < -deleteRevealThresholdPx && deleteEnabled -> dragAction()
            currentOffset > deleteRevealThresholdPx && swapEnabled -> onDragEnd()
            else -> settleAction()
        }
    }
}
