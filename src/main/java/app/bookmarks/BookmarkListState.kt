package app.bookmarks

/**
 * What LazyListContent shows of the bookmark list: a loading row while [isLoading], the empty message when
 * [items] is empty, else one row per item. Guess from LazyListContent, the only reader: the item type is
 * not named there, so the list stays untyped.
 */
data class BookmarkListState(
    val isLoading: Boolean = false,
    val items: List<Any?> = emptyList(),
)
