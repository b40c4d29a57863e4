/*
 * Pairs a list of items with a count of visible ones.
 */
package app.adapters.viewholders

data class ShowMoreRecentMealItems(
    val items: List<Any>,
    val visibleItemsCount: Int
)
