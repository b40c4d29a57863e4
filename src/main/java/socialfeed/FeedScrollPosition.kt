package socialfeed

/** Where the social feed's list stands: the first visible item's [index] and its scroll [offset] in px, to restore the list. */
data class FeedScrollPosition(val index: Int, val offset: Int)
