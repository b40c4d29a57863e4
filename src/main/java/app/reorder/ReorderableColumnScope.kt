package app.reorder

/**
 * The scope each item of ReorderableList's column is composed in (the reorderable library's
 * ReorderableColumnScope, here without its ColumnScope, which no caller reads): the list's
 * [state], the item's [index] and whether the item is settling after its drag ([isAnimating],
 * DerivedValue kind 0). ItemBoundsCapture records the item's bounds and offset through it.
 */
class ReorderableColumnScope(
    val state: ReorderState,
    val index: Int,
    val isAnimating: Boolean,
)
