package app.reorder

/**
 * Whether the item at [index] of a ReorderableList is in a phase of its drag, read through
 * derivedStateOf: kind 1 while it is being dragged ([ReorderState.draggingIndex], handed to the
 * item's content), kind 0 while it settles after the drag ([ReorderState.isSettling], handed to
 * the item's scope). Guess: the kinds follow the reorderable library's isItemDragging and
 * isItemAnimating.
 */
class DerivedValue(
    private val index: Int,
    private val state: ReorderState,
    private val kind: Int
) : () -> Boolean {

    override fun invoke(): Boolean = when (kind) {
        1 -> state.draggingIndex.value == index
        else -> state.isSettling.value == index
    }
}
