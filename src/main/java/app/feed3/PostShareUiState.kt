package app.feed3

import profilemodel.Profile

data class PostShareUiState(
    val isSending: Boolean = false,
    val searchText: String = "",
    val followingProfiles: List<Profile> = emptyList(),
    val searchProfiles: List<Profile> = emptyList(),
    val followingNextCursor: Int = 0,
    val searchNextCursor: Int = 0,
    val isLoadingProfiles: Boolean = false,
    val isLoadingMoreProfiles: Boolean = false,
    val isSearchingProfiles: Boolean = false,
    val isLoadingMoreSearchProfiles: Boolean = false,
) {
    /**
     * Whitespace-only input counts as no search text.
     */
    val hasSearchText get() = searchText.trim().isNotEmpty()

    /** The search results are shown instead of the following list while there is search text. */
    fun isSearching(): Boolean = hasSearchText

    val searchQuery: String get() = searchText

    /** The following list's next cursor; 0 before the first page is in. */
    val followingPage: Int get() = followingNextCursor
    val followingLoading: Boolean get() = isLoadingProfiles || isLoadingMoreProfiles
    /** A next cursor of zero stops further requests. */
    val followingHasMore: Boolean get() = followingNextCursor != 0

    val searchPage: Int get() = searchNextCursor
    val searchLoading: Boolean get() = isSearchingProfiles || isLoadingMoreSearchProfiles
    val searchHasMore: Boolean get() = searchNextCursor != 0
    val isLoadingSearchProfiles: Boolean get() = isSearchingProfiles

    /** The following list's first page and its later pages, as the share sheet shows them. */
    val isLoadingInitial: Boolean get() = isLoadingProfiles
    val isLoadingMore: Boolean get() = isLoadingMoreProfiles
}
