package app.newmessage

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import profilemodel.Profile

data class NewMessageUiState(
    val initialLoadingFollowing: Boolean = true,
    val isLoadingProfiles: Boolean = false,
    val isLoadingMoreProfiles: Boolean = false,
    val isSearchingProfiles: Boolean = false,
    val isLoadingMoreSearchProfiles: Boolean = false,
    val searchText: String = "",
    val followingProfiles: List<Profile> = emptyList(),
    val searchProfiles: List<Profile> = emptyList(),
    val followingNextCursor: Int = 0,
    val searchNextCursor: Int = 0,
    val errorFailure: SocialFailure? = null
) {
    /**
     * Whitespace-only text counts as no search, so paging falls back to the following list.
     */
    val hasSearchText: Boolean get() = searchText.trim().isNotEmpty()

    /** The first page of followed profiles has come back (success or error); read by app.ui.singletons.LazyListBuilder. */
    val hasLoadedProfiles: Boolean get() = !initialLoadingFollowing

    /** [hasSearchText] as the compiled Java screen (NewMessageComposables) calls it. */
    fun hasSearchText(): Boolean = hasSearchText
}
