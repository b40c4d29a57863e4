package planlist

/**
 * Where the plan's list and day pager stand (DispatchingCallback case 11): the list's first visible item and its
 * scroll offset, the pager's page count, the index of the first banner item (the list size when there is none or
 * cooking mode is off), and whether the pager is scrolling.
 */
data class PlanScrollState(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int,
    val pageCount: Int,
    val currentIndexPos: Int,
    val isScrollInProgress: Boolean,
)
