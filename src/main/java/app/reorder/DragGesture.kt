/*
 * Wires a drag gesture to shared Compose state. When dragging is supported, three callbacks are
 * built and passed with handlePointerUp to handlePositionChange.detectDrag. Drag start sets
 * motionEvent, stores a new q0.b in privateFlag and reports the start offset to currentStatus.
 * Cancel and end share the same cleanup.
 */
package app.reorder

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset

suspend fun PointerInputScope.dragGesture(
    dragSupported: Boolean,
    handlePositionChange: ScrollOperation,
    handlePointerUp: (Any?, Any?) -> Unit,
    currentStatus: (Offset) -> Unit,
    motionEvent: MutableState<Boolean>,
    scrollOperation: CoroutineScope,
    privateFlag: MutableState<q0.b?>,
    getInterval: () -> Unit
) {
    // When dragging is unsupported, no callbacks are built and detectDrag is never reached.
    if (!dragSupported) return

    val handleDragStart = { offset: Offset ->
        motionEvent.value = true
        val holder = q0.b()
        scrollOperation.launch { }
        privateFlag.value = holder
        currentStatus(offset)
    }

    val handleDragCancelled: () -> Unit = {
        privateFlag.value?.let { scrollOperation.launch { } }
        if (motionEvent.value) { getInterval() }
        motionEvent.value = false
    }

    val handleDragEnd: () -> Unit = {
        privateFlag.value?.let { scrollOperation.launch { } }
        if (motionEvent.value) { getInterval() }
        motionEvent.value = false
    }
    handlePositionChange.detectDrag(this, handleDragStart, handleDragCancelled, handleDragEnd, handlePointerUp)
}
