package app.ui5

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import app.chat.reply.SwipeDirection
import kotlin.math.abs

/**
 * Drag handler for swipe-to-reveal gestures.
 *
 * Adds the scaled drag amount to the current offset and clamps it to the
 * swipe direction and the maximum reveal distance. Dampens the part past
 * the swipe threshold, and gives haptic feedback when the threshold is
 * first crossed.
 */
class SwipeDragHandler(
    private val swipeThreshold: Float,
    private val maxRevealDistance: Float,
    private val direction: SwipeDirection,
    private val hapticFeedback: HapticFeedback,
    private val dragOffsetX: MutableFloatState,
    private val hasCrossedThreshold: MutableState<Boolean>
) : (PointerInputChange, Float) -> Unit {

    /**
     * Called once per horizontal drag event. State lives in the caller's MutableFloatState, so the
     * offset carries across calls and recompositions.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
            // Add the scaled drag amount to the current offset
            val newDragOffset = dragOffsetX.floatValue + (dragAmount * 0.72f)

            // Apply direction constraints and max reveal distance
            val constrainedOffset = when (direction) {
                // Left swipes keep the offset between -maxRevealDistance and zero, so a drag back
                // past the start stops at rest.
                SwipeDirection.Left -> newDragOffset.coerceIn(-maxRevealDistance, 0f)
                SwipeDirection.Right -> newDragOffset.coerceIn(0f, maxRevealDistance)
            }

            // Apply rubber band effect if we've passed the swipe threshold
            val finalOffset = if (abs(constrainedOffset) > swipeThreshold) {
                // Only the distance beyond the threshold is damped. Example: threshold 100, raw
                // 150 gives 100 + 50 × 0.2 = 110.
                val overDrag = abs(constrainedOffset) - swipeThreshold
                val dampenedOverDrag = overDrag * 0.2f
                val dampedAbsoluteOffset = swipeThreshold + dampenedOverDrag
                when (direction) {
                    // The damped value is never larger than the raw one, so this cap holds even if
                    // maxRevealDistance is below the threshold.
                    SwipeDirection.Left -> -dampedAbsoluteOffset.coerceAtMost(maxRevealDistance)
                    SwipeDirection.Right -> dampedAbsoluteOffset.coerceAtMost(maxRevealDistance)
                }
            } else {
                constrainedOffset
            }

            // Nothing to do if the offset did not change
            if (finalOffset == dragOffsetX.floatValue) {
                // Returning early leaves the event unconsumed, so a drag pinned at a clamp limit
                // can still reach other handlers.
                return
            }

            // Only consume the pointer event if we're actually dragging
            change.consume()

            // Update the drag value immediately
            dragOffsetX.floatValue = finalOffset

            // Uses >=, while damping starts only above the threshold, so landing exactly on it
            // still counts as crossed.
            val isPastThreshold = abs(finalOffset) >= swipeThreshold

            // Trigger haptic feedback when crossing threshold
            if (isPastThreshold && !hasCrossedThreshold.value) {
                // Fires only on the transition into the past-threshold state; staying past it does
                // not repeat the haptic.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }

            // Reset whenever the offset drops back below the threshold, so crossing again gives
            // feedback again.
            hasCrossedThreshold.value = isPastThreshold
    }
}
