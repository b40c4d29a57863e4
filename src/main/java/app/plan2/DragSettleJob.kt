/*
 * Applies one drag step. It adds delta to the current offset, zeroes the result on a side that may
 * not be dragged, limits it to plus or minus maxDragOffset, and snaps the animatable there without
 * animating.
 */
package app.plan2

import app.swipe.SwipeState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable

class DragSettleJob(
    @JvmField val offsetAnimatable: Animatable<Float, *>,
    @JvmField val delta: Float,
    @JvmField val canDragStart: Boolean,
    @JvmField val canDragEnd: Boolean,
    @JvmField val maxDragOffset: Float,
    @JvmField val swipeState: MutableState<SwipeState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // DRAGGING is written only when the state differs, so later steps of the same drag leave
        // the state alone.
        if (swipeState.value != SwipeState.DRAGGING) {
            swipeState.value = SwipeState.DRAGGING
        }
        val newOffset = offsetAnimatable.value + delta
        // A side that may not be dragged keeps the offset at zero
        val clampedOffset = if (if (!canDragStart) newOffset > 0f else !canDragEnd && newOffset < 0f) 0f else newOffset
        // Example: offset 30, delta 10 and maxDragOffset 25 give 40. With start dragging allowed,
        // 40 passes the side rule and is limited to 25. With start dragging off, it becomes 0.
        val limitedOffset = clampedOffset.coerceIn(-maxDragOffset, maxDragOffset)
        offsetAnimatable.snapTo(limitedOffset)
    }
}
