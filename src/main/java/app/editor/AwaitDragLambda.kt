/*
 * Builds a pointer-scope lambda that waits up to ENTER_DELAY_MILLIS for a drag and classifies the
 * outcome as Drag, Up or Cancel. Each reported position is written into the shared lastPosition
 * ref, so the caller can read the latest one after the lambda returns.
 */
package app.editor

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp
import gestures.awaitDragOrTimeout
import kotlin.jvm.internal.Ref

internal fun awaitDragLambda(
    ENTER_DELAY_MILLIS: Long,
    lastPosition: Ref.LongRef,
): suspend AwaitPointerEventScope.() -> DragState = {
    val change = awaitDragOrTimeout(ENTER_DELAY_MILLIS) { lastPosition.element = it.position.packedValue }
    // A recorded position no longer carries the packed (NaN, NaN) pattern of an unspecified offset
    if (change != null && (lastPosition.element and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
        DragState.Drag
    } else {
        val lastChange = currentEvent.changes.last()
        if (lastChange.changedToUp()) {
            // Consuming the release marks it as handled for other pointer input handlers.
            lastChange.consume()
            DragState.Up
        } else {
            DragState.Cancel
        }
    }
}
