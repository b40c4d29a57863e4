/*
 * Handles one touch gesture on a zoomable view, from the first down until no pointer is pressed.
 * Two or more pressed pointers zoom and pan together. One pointer either drags to dismiss, if the
 * gesture began near scale 1, or pans a zoomed view. Live values are read from the current* states
 * and new ones are written to scale, panOffset, dragOffset and dragProgress. On release, an active
 * dismiss drag either calls onDismiss or records a DragRelease.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import app.zoom.ZoomOffsets
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.IntSize as IntSizeValue
import kotlin.math.hypot

class PathUpdater(
	private val currentScale: MutableState<Float>,
	private val containerSize: MutableState<IntSizeValue>,
	private val currentDragOffset: MutableState<Offset>,
	private val onDismiss: MutableState<() -> Unit>,
	private val currentDragProgress: MutableState<Float>,
	private val currentPanOffset: MutableState<Offset>,
	private val fallbackSize: MutableState<IntSizeValue>,
	private val touchSlop: Float,
	private val release: MutableState<DragRelease?>,
	private val scale: MutableState<Float>,
	private val panOffset: MutableState<Offset>,
	private val dragOffset: MutableState<Offset>,
	private val dragProgress: MutableState<Float>
) {
	/**
	 * Local flags live only for this gesture; the loop returns once an event arrives with no
	 * pressed pointer.
	 */
	suspend fun PointerScope.invoke() {
		val down = awaitFirstDown()
		// Dismissing by dragging is only allowed when the gesture starts (almost) unzoomed
		var canDismiss = currentScale.value <= 1.15f
		val downPosition = down.position
		var lastPosition = downPosition
		var skipNextMove = false
		var wasMultiTouch = false
		var panning = false
		var dismissing = false
		while (true) {
			val event = awaitPointerEvent(PointerEventPass.Main)
			val pressed = event.changes.filter { it.pressed }
			if (pressed.isEmpty()) {
				if (dismissing) {
					// The dismiss threshold is a quarter of the container height, checked against
					// currentDragOffset. For height 800 it is 200: a 250 px drag calls onDismiss,
					// a 150 px drag stores a DragRelease. A zero height never dismisses.
					val threshold = containerSize.value.height / 4f
					val dragged = currentDragOffset.value
					val distance = hypot(dragged.x, dragged.y)
					if (threshold > 0f && distance > threshold) {
						onDismiss.value()
					} else {
						release.value = DragRelease(currentDragOffset.value, currentDragProgress.value)
					}
				}
				return
			}
			if (pressed.size > 1) {
				val centroid = event.calculateCentroid(true)
				// Pan is how far the centroid moved between the previous and current positions.
				val pan = centroid - event.calculateCentroid(false)
				val zoom = event.calculateZoom()
				if (zoom != 1f || pan != Offset.Zero) {
					val bounds = size
					// The pivot is measured from the centre of the pointer input area, matching a
					// centre-origin offset.
					val pivot = centroid - Offset(bounds.width / 2f, bounds.height / 2f)
					val oldScale = currentScale.value
					val oldOffset = currentPanOffset.value
					// Scale stays within 1 to 4. For example, old scale 2 and zoom 3 clamp to 4,
					// giving ratio 2. With pivot x 100 and old offset x 0, the new offset x is
					// pan.x minus 100.
					val newScale = (zoom * oldScale).coerceIn(1f, 4f)
					val ratio = if (oldScale == 0f) 1f else newScale / oldScale
					// Keep the point between the fingers in place while zooming, then apply the pan
					val newOffset = Offset(
						pan.x + (pivot.x * (1f - ratio) + oldOffset.x * ratio),
						pan.y + (pivot.y * (1f - ratio) + oldOffset.y * ratio)
					)
					scale.value = newScale
					panOffset.value = ZoomOffsets.clampOffset(
						newScale,
						newOffset,
						containerSize.value.takeIf { it != IntSizeValue.Zero } ?: fallbackSize.value
					)
					dragOffset.value = Offset.Zero
					dragProgress.value = 0f
				}
				// After any multi-touch frame the gesture can no longer dismiss, and panning must
				// be detected again.
				pressed.forEach { if (it.positionChanged()) it.consume() }
				skipNextMove = true
				wasMultiTouch = true
				panning = false
				canDismiss = false
			} else {
				val previousPosition = lastPosition
				val change = pressed.first()
				lastPosition = change.position
				if (skipNextMove) {
					// The first single-pointer move after a multi-touch gesture is ignored
					skipNextMove = false
					panning = false
				} else {
					// Dismissing starts once the pointer is more than touchSlop from the down
					// position in total.
					if (canDismiss && !dismissing &&
						hypot(lastPosition.x - downPosition.x, lastPosition.y - downPosition.y) > touchSlop
					) {
						dismissing = true
					}
					// Panning needs a zoomed view and a single step larger than touchSlop. After a
					// multi-touch it starts on the next move.
					if (!canDismiss && currentScale.value > 1f && !panning) {
						val moved = hypot(
							lastPosition.x - previousPosition.x,
							lastPosition.y - previousPosition.y
						)
						if (wasMultiTouch || moved > touchSlop) {
							panning = true
						}
					}
					if (dismissing) {
						val drag = lastPosition - downPosition
						val distance = hypot(drag.x, drag.y)
						val height = containerSize.value.height
						// Progress reaches 1 at half the container height; for height 800, a 200
						// px drag gives 0.5 and 400 px or more gives 1.
						val progress = if (height == 0) 0f else (distance / (height / 2f)).coerceIn(0f, 1f)
						dragOffset.value = drag
						dragProgress.value = progress
						if (change.positionChanged()) change.consume()
					} else if (panning) {
						val delta = lastPosition - previousPosition
						val zoom = currentScale.value
						// The step is added to currentPanOffset, the read-side state, and then
						// clamped to the container bounds.
						val moved = currentPanOffset.value + delta
						panOffset.value = ZoomOffsets.clampOffset(
							zoom,
							moved,
							containerSize.value.takeIf { it != IntSizeValue.Zero } ?: fallbackSize.value
						)
						dragOffset.value = Offset.Zero
						dragProgress.value = 0f
						if (change.positionChanged()) change.consume()
					}
				}
			}
		}
	}
}
