package app.adapters.viewholders

/**
 * [MealItemAdapter2.replaceWithShowMore] on a list itself, as the show-more row's click listener
 * collapses both of the adapter's lists: the recent rows above the show-more entry at [position]
 * are removed and the entry, now at the first of their places, gets a visible count of 0. Returns
 * that index.
 */
fun ArrayList<Any>.replaceWithShowMore(position: Int, showMoreItem: ShowMoreRecentMealItems): Int {
    var startRemove = position - showMoreItem.visibleItemsCount
    if (startRemove < 0) startRemove = 0
    repeat(showMoreItem.visibleItemsCount) {
        if (getOrNull(startRemove) is SearchRecentMealItem) {
            removeAt(startRemove)
        }
    }
    this[startRemove] = showMoreItem.copy(visibleItemsCount = 0)
    return startRemove
}
