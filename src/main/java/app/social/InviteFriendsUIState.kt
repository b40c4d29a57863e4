/*
 * Immutable state for inviting friends to a group. Friends, suggestions and search results each
 * have their own loading flags and paging cursors. The id sets track follows, invitations still in
 * flight and invitations already sent, and errorFailure holds the latest error. Callers change it
 * only through copy, so each update yields a new snapshot.
 */
package app.social

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import group.model.Group2
import profilemodel.Profile

data class InviteFriendsUIState(
    val groupId: Long,
    val group: Group2?,
    val isLoadingFriends: Boolean,
    val isLoadingMoreFriends: Boolean,
    val isSearchingFriends: Boolean,
    val isLoadingMoreSearchFriends: Boolean,
    val searchText: String,
    val friends: List<Profile>,
    val suggestedPeople: List<Profile>,
    val searchFriends: List<Profile>,
    val friendsNextCursor: Int,
    val searchFriendsNextCursor: Int,
    val isLoadingSuggestedPeople: Boolean,
    val followingProfileIds: Set<String>,
    val invitingIds: Set<String>,
    val invitedIds: Set<String>,
    val errorFailure: SocialFailure?,
) {
    /** The screen before anything loads: no group, nothing typed, every list and set empty. */
    constructor() : this(
        0L, null, false, false, false, false, "", emptyList(), emptyList(), emptyList(), 0, 0, false,
        emptySet(), emptySet(), emptySet(), null
    )

    /**
     * Whitespace-only text counts as empty, so "  " gives false and " a " gives true.
     */
    fun hasSearchText(): Boolean = searchText.trim().isNotEmpty()
}
