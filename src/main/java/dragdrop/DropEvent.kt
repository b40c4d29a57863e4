package dragdrop

/** A drag-and-drop event as a drop target's callbacks receive it (ActionLambda kind 5): Compose's DragAndDropEvent. */
typealias DropEvent = androidx.compose.ui.draganddrop.DragAndDropEvent
