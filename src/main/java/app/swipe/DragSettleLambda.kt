/*
 * Applies one drag step: it marks the state DRAGGING and adds dragDelta to the current offset. The
 * result is zeroed if it points to a disabled side, clamped to ±maxOffset, and snapped to without
 * animation.
 */
package app.swipe

import app.swipe.SwipeState as ListBottomSheet
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class DragSettleLambda(
    private val draggable: Animatable<Float, *>,
    private val dragDelta: Float,
    private val canDragStart: Boolean,
    private val canDragEnd: Boolean,
    private val maxOffset: Float,
    private val dragState: MutableState<ListBottomSheet>
) {
    suspend operator fun CoroutineScope.invoke() {
        if (dragState.value != ListBottomSheet.DRAGGING) {
            dragState.value = ListBottomSheet.DRAGGING
        }

        var newOffset = draggable.value + dragDelta

        // Offsets towards a disabled side are reset to zero
        if (!canDragStart && !canDragEnd || (if (!canDragEnd) newOffset > 0f else !canDragStart && newOffset < 0f)) {
            newOffset = 0f
        }

        // Example: value 30, delta 50 and maxOffset 60 give 80, which clamps to 60. maxOffset must
        // not be negative, because coerceIn throws on an empty range.
        var finalOffset = newOffset.coerceIn(-maxOffset, maxOffset)

        draggable.snapTo(finalOffset)
    }

}
