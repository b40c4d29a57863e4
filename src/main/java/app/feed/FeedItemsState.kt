package app.feed

/**
 * Two counters of the feed's items, both zero at the start (FeedViewModel's itemsStateFlow). Nothing
 * reads them yet; the names are a guess: the posts shown and the posts loaded.
 */
data class FeedItemsState(
    val shownCount: Int,
    val loadedCount: Int
)
