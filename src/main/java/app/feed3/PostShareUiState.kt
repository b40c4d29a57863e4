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
}
