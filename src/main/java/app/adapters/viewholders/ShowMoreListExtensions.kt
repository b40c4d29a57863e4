package app.adapters.viewholders

/**
 * Collapses the recent rows shown above the "show more" entry at [position] and resets its visible
 * count to 0; returns the entry's new index. MealItemAdapter2.replaceWithShowMore and the show-more
 * row's click listener (ClickActionListener, on both of the adapter's lists) use it.
 */
fun ArrayList<Any>.replaceWithShowMore(position: Int, showMoreItem: ShowMoreRecentMealItems): Int {
    val list = this
    val showMoreIndex = position
    val show = showMoreItem
    // The recent rows sit directly above the show-more entry, so the first of them is
    // visibleItemsCount slots up. The value is clamped to 0 so a count larger than the index
    // cannot give a negative start.
    var startRemove = showMoreIndex - show.visibleItemsCount
    if (startRemove < 0) startRemove = 0

    repeat(show.visibleItemsCount) {
        val powerOfOne = list.getOrNull(startRemove)
        if (powerOfOne is SearchRecentMealItem) {
            list.removeAt(startRemove)
        }
    }
    // This overwrites whatever now sits at startRemove, which after the removals is the
    // show-more entry. Example: show-more at index 8 with visibleItemsCount 3 gives
    // startRemove 5; the three recent rows at 5..7 are removed and the show-more entry slides
    // from 8 to 5, where it is replaced with a count of 0.
    list[startRemove] = show.copy(visibleItemsCount = 0)
    return startRemove
}
