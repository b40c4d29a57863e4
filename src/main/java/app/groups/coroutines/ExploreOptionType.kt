package app.groups.coroutines

/**
 * Where a group was joined from in the explore screen, as the join analytics tell them apart
 * (GroupFeedViewModel.joinGroup): the nearby suggestions or the search results.
 */
enum class ExploreOptionType {
    NEARBY_FOOD,
    NEARBY_PEOPLE,
    SEARCH,
    SMART_SEARCH,
}
