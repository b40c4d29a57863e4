package app.swipe

/** Where a swipeable row is: at rest, dragged, sliding to swap, or sliding out to be deleted. */
enum class SwipeState {
    IDLE,
    DRAGGING,
    SWAPING,
    DELETING,
}
