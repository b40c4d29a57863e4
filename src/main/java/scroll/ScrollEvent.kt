package scroll

/** A scroll request for a post list, as MultiCollector's handleEvent carries it out. */
sealed interface ScrollEvent

/** Scroll the list to its first item. */
data object ScrollToTop : ScrollEvent

/** Scroll to the post whose id is [itemId]; that id is then recorded as the highlighted one. */
data class ScrollToItem(val itemId: Long) : ScrollEvent
