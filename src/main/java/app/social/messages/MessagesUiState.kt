package app.social.messages

import chatmodel.ContactItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/**
 * Aggregate screen state; contacts holds the full chat list while searchResults holds its filtered
 * view for the current searchText.
 */
data class MessagesUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val isAllMessagesLoaded: Boolean,
    val errorFailure: SocialFailure?,
    val errorMessage: String?,
    val contacts: List<ContactItem>,
    val searchText: String,
    val searchResults: List<ContactItem>,
    val searchNextCursor: Int,
    val isSearchingProfiles: Boolean,
    val isLoadingMoreSearchProfiles: Boolean,
    val hasUnreadChats: Boolean,
    /** Where the search results list stands; a new query puts it back at the top (0). */
    val searchScrollPosition: Int = 0,
    /** Whether the last search failed; a new query clears it. */
    val hasSearchError: Boolean = false
) {
    /**
     * Whitespace-only input counts as no search text.
     */
    val hasSearchText: Boolean
        get() = searchText.trim().isNotEmpty()

    /** The search results are shown instead of the contacts while there is search text. */
    fun isSearching(): Boolean = hasSearchText

    /** [hasSearchText] as the compiled Java screens (MessagesScreenKt, NewMessageComposables) call it. */
    fun hasSearchText(): Boolean = hasSearchText
}
