package app.adapters.viewholders

/**
 * The holder of the search list's "show more recent" row: MealItemAdapter2 creates a
 * [ConstraintOwnerViewHolder] for that row type (VIEW_TYPE_SHOW_MORE_RECENT) and for no other.
 */
typealias ShowMoreRecentMealItemsViewHolder = ConstraintOwnerViewHolder
