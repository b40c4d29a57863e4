package app.feed4

import profilemodel.Profile

/**
 * State of a connections tab; hasLoadedAtLeastOnce stays false until a first load completes.
 */
data class ProfileConnectionsTabUIState(
    val items: List<Profile> = emptyList(),
    val query: String = "",
    val nextCursor: Int? = null,
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val isLoadingMore: Boolean = false,
    /** The connections the tab counts in all, as the last page load gave it (LoadConnectionsPageLambda); null before. */
    val totalCount: Int? = null,
    val hasLoadedAtLeastOnce: Boolean = false
) {
    /**
     * The tab after a page load (LoadConnectionsPageLambda): [hasMore] false ends the paging (no [nextCursor]).
     * Guess: while more follow, the cursor in hand is kept, as the page's own cursor is not handed in; the tab counts as
     * loaded, as after SocialFeedViewModel.fetchFeed.
     */
    fun copy(isLoading: Boolean, items: List<Profile>, hasMore: Boolean, totalCount: Int?): ProfileConnectionsTabUIState =
        copy(
            isLoading = isLoading,
            items = items,
            nextCursor = if (hasMore) nextCursor else null,
            totalCount = totalCount,
            hasLoadedAtLeastOnce = true
        )

    /** [items] under the name the connections screen reads. */
    val users: List<Profile> get() = items

    /** [nextCursor] under the name the connections screen reads. */
    val cursor: Int? get() = nextCursor

    /** The list is loaded again after it once loaded (a refresh or a new search). */
    val isRefreshing: Boolean get() = isLoading && hasLoadedAtLeastOnce

    /** A null or zero cursor means there is no further page (zero is the first page's number). */
    val hasMore: Boolean get() = nextCursor != null && nextCursor != 0
}
