package rank

/**
 * The ranking sheet's resting positions: the anchors of its AnchoredDraggableState. Expanded is the
 * top of the screen (offset 0), PartiallyExpanded the peek height the list leaves visible.
 */
enum class SheetPosition {
    Expanded,
    PartiallyExpanded
}
