/*
 * Runs one pointer gesture from first touch to release against shared Compose state. As the
 * gesture goes on, it decides whether the touch drags the view toward dismissal, zooms with
 * several fingers, or pans content that is already zoomed in. A drag writes its displacement to
 * offsetState and a 0..1 value to progressAnimatable. On release it either calls onDismiss or
 * stores a CaloriesState of the last offset and progress in dismissState. Zooming and panning
 * write scaleAnimatable and cumulativeOffset through ZoomOffsets.clampOffset. Each call handles
 * one gesture and returns once no pointer is pressed.
 */
package app.feed3

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.IntSize
import app.zoom.ZoomOffsets
import kotlin.math.hypot

class DragGestureCoroutine(
    private val onDismiss: () -> Unit,
    private val dragThreshold: Float,
    private val scaleAnimatable: MutableFloatState,
    private val sizeState: MutableState<IntSize>,
    private val offsetState: MutableState<Offset>,
    private val progressAnimatable: MutableFloatState,
    private val dismissState: MutableState<Any?>,
    private val cumulativeOffset: MutableState<Offset>
) {
    suspend fun AwaitPointerEventScope.run() {
        // requireUnconsumed = false lets the gesture start even when a child has already consumed
        // the down event.
        val firstDown = awaitFirstDown(requireUnconsumed = false)
        // Only a view at or near rest scale (up to 1.15) can be dragged to dismiss.
        var isDialogGesture = scaleAnimatable.floatValue <= 1.15f
        // This is never updated, so later deltas measure total travel from the first touch, not
        // movement since the last event.
        val lastPosition = firstDown.position
        var isPinchGesture = false
        var isDragGesture = false
        while (true) {
            val pointerEvent = awaitPointerEvent(PointerEventPass.Main)
            val changes = pointerEvent.changes
            val pressedCount = changes.count { it.pressed }
            if (pressedCount <= 0) {
                // All pointers released: dismiss on a long enough drag, otherwise animate back
                if (isDragGesture) {
                    // With height 2000 the drag must exceed 500. An offset of (300, 400) has
                    // length exactly 500, so the view is not dismissed. The positive check keeps a
                    // zero height from dismissing on any movement.
                    val dismissDistance = sizeState.value.height / 4.0f
                    val finalOffset = offsetState.value
                    val dragDistance = hypot(finalOffset.x, finalOffset.y)
                    if (dismissDistance > 0f && dragDistance > dismissDistance) {
                        onDismiss()
                    } else {
                        dismissState.value = CaloriesState(offsetState.value, progressAnimatable.floatValue)
                    }
                }
                return
            }
            if (isDialogGesture) {
                if (pressedCount > 1) {
                    // A second finger ends dismiss detection for the rest of this gesture, even
                    // after the fingers lift back to one.
                    isDialogGesture = false
                } else if (!isDragGesture) {
                    val current = pointerEvent.calculateCentroid(useCurrent = true)
                    val distance = hypot(current.x - lastPosition.x, current.y - lastPosition.y)
                    if (distance > dragThreshold) {
                        isDragGesture = true
                    }
                }
            }
            // One finger on zoomed content, outside dismiss mode, selects the single-finger pan
            // branch below.
            if (!isDialogGesture && pressedCount == 1 && scaleAnimatable.floatValue > 1f) {
                isPinchGesture = true
            }
            if (isDragGesture) {
                val delta = pointerEvent.calculateCentroid(useCurrent = true) - lastPosition
                val distanceFromCenter = hypot(delta.x, delta.y)
                // Progress is the distance over half the height. With height 2000, a distance of
                // 500 gives 0.5, a distance of 1000 or more caps at 1, and a zero height gives 0.
                val progress = if (sizeState.value.height == 0) {
                    0.0f
                } else {
                    (distanceFromCenter / (sizeState.value.height / 2.0f)).coerceIn(0f, 1f)
                }
                offsetState.value = delta
                progressAnimatable.floatValue = progress
                for (change in changes) {
                    // Consuming the moved changes marks them as handled for other pointer input
                    // handlers.
                    if (change.positionChanged()) change.consume()
                }
            } else if (pressedCount > 1) {
                val centroid = pointerEvent.calculateCentroid(useCurrent = true)
                val pointerAreaSize = size
                val centroidFromCenter =
                    centroid - Offset(pointerAreaSize.width / 2.0f, pointerAreaSize.height / 2.0f)
                val zoomChange = pointerEvent.calculateZoom()
                val panChange = pointerEvent.calculatePan()
                // At scale 2, a zoom of 3 gives 6, which is clamped to 4, so scaleRatio is 2.
                val newScale = (scaleAnimatable.floatValue * zoomChange).coerceIn(1.0f, 4.0f)
                val scaleRatio = if (scaleAnimatable.floatValue == 0.0f) 1.0f else newScale / scaleAnimatable.floatValue
                // Keep the point under the centroid fixed while zooming, then apply the pan
                val newX = panChange.x +
                    (centroidFromCenter.x * (1.0f - scaleRatio) + ZoomOffsets.readOffset(cumulativeOffset).x * scaleRatio)
                // With scaleRatio 2, a centroid 100 px below center and a prior y of 0, newY is
                // pan.y - 100.
                val newY = panChange.y +
                    (centroidFromCenter.y * (1.0f - scaleRatio) + cumulativeOffset.value.y * scaleRatio)
                scaleAnimatable.floatValue = newScale
                cumulativeOffset.value = ZoomOffsets.clampOffset(newScale, Offset(newX, newY), sizeState.value)
                // Zooming clears any drag displacement and progress.
                offsetState.value = Offset.Zero
                progressAnimatable.floatValue = 0.0f
                for (change in changes) {
                    if (change.positionChanged()) change.consume()
                }
            } else if (isPinchGesture) {
                val panChange = pointerEvent.calculatePan()
                val panned = ZoomOffsets.readOffset(cumulativeOffset) + panChange
                cumulativeOffset.value = ZoomOffsets.clampOffset(scaleAnimatable.floatValue, panned, sizeState.value)
                for (change in changes) {
                    if (change.positionChanged()) change.consume()
                }
            }
        }
    }
}
