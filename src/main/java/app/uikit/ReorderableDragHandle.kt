package app.uikit

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Compiled form of `Modifier.draggableHandle(enabled, onDragStarted = ..., onDragStopped = ...)` inside a
 * reorderable item scope (draggableHandle$default): the handle modifier with the default interaction source
 * and drag gesture detector.
 */
fun draggableHandle(
    scope: ReorderableCollectionItemScope,
    enabled: Boolean,
    onDragStarted: (Offset) -> Unit,
    onDragStopped: () -> Unit,
): Modifier = with(scope) {
    Modifier.draggableHandle(enabled = enabled, onDragStarted = onDragStarted, onDragStopped = onDragStopped)
}
