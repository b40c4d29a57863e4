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
)
