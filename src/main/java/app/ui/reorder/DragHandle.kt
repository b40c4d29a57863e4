package app.ui.reorder

import androidx.compose.ui.Modifier
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * The drag handle of a reorderable item ([ReorderableCollectionItemScope.draggableHandle]) that
 * runs [onDragStarted] when a drag starts and [onDragStopped] when it ends. Guess: [key] names the
 * dragged item for the caller only; the handle is always enabled.
 */
fun ReorderableCollectionItemScope.dragHandle(
    key: Any?,
    onDragStarted: () -> Unit,
    onDragStopped: () -> Unit,
): Modifier = Modifier.draggableHandle(onDragStarted = { onDragStarted() }, onDragStopped = onDragStopped)
