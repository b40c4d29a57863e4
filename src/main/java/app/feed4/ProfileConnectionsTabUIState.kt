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
    val hasLoadedAtLeastOnce: Boolean = false
) {
    /** [items] under the name the connections screen reads. */
    val users: List<Profile> get() = items

    /** [nextCursor] under the name the connections screen reads. */
    val cursor: Int? get() = nextCursor

    /** The list is loaded again after it once loaded (a refresh or a new search). */
    val isRefreshing: Boolean get() = isLoading && hasLoadedAtLeastOnce

    /** A null or zero cursor means there is no further page (zero is the first page's number). */
    val hasMore: Boolean get() = nextCursor != null && nextCursor != 0
}
