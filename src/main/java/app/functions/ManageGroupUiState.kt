package app.functions

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import group.model.Group2
import profilemodel.Profile

/**
 * Cursors start at 1 so the first page can be requested; a null cursor means there are no more
 * pages to load. isLoading starts true so the screen shows loading until the group arrives.
 */
data class ManageGroupUiState(
    val groupId: Long? = null,
    val currentProfileId: String? = null,
    val group: Group2? = null,
    val isLoading: Boolean = true,
    val isSearchingMembers: Boolean = false,
    val isSearchingManageMembers: Boolean = false,
    val isLoadingMoreSearchMembers: Boolean = false,
    val isLoadingMoreManageMembersSearch: Boolean = false,
    val isLoadingMoreMembers: Boolean = false,
    val isLoadingMorePendingRequests: Boolean = false,
    val manageMembersQuery: String = "",
    val membersBottomSheetVisible: Boolean = false,
    val errorFailure: SocialFailure? = null,
    val admins: List<Profile> = emptyList(),
    val members: List<Profile> = emptyList(),
    val filteredManageMembers: List<Profile> = emptyList(),
    val searchMembers: List<Profile> = emptyList(),
    val searchMembersActiveQuery: String = "",
    val pendingRequests: List<Profile> = emptyList(),
    val membersNextCursor: Int? = 1,
    val manageMembersSearchNextCursor: Int? = 1,
    val searchMembersNextCursor: Int? = 1,
    val pendingRequestsNextCursor: Int? = 1,
    /** The member picked in the transfer-ownership dialog, and whether the transfer is under way. */
    val transferAssignedUserId: String? = null,
    val isAssigningOwner: Boolean = false,
    /** LoadUserGroupState's flags and review-list fields; set there, not read yet. */
    val isRefreshing: Boolean = false,
    val isLeavingGroup: Boolean = false,
    val isUpdatingMember: Boolean = false,
    val errorMsg: String? = null,
    val filteredReviewMembers: List<Profile> = emptyList(),
    val reviewMembersQuery: String = "",
    val selectedMember: Profile? = null,
    /** Guess: the action picked for [selectedMember] (LoadUserGroupState clears both); not read yet. */
    val memberAction: MemberAction? = null,
) {
    /** The members the group can be handed over to: its admins and its members. */
    val availableUsers: List<Profile> get() = (admins + members).distinctBy { it.id }

    /**
     * Computed once at construction from admins and currentProfileId, so every copy() with new
     * values recomputes it; if currentProfileId is null, no admin is excluded.
     */
    val adminsExcludingProfile: List<Profile> = admins.filter { it.id != currentProfileId }
    /**
     * False while group or its relationship is still null.
     */
    val isCurrentUserOwner: Boolean get() = group?.relationship?.role == GroupRole.OWNER

    val currentUserId: String? get() = currentProfileId

    /** The current user runs the group: its owner or one of its admins. */
    fun isAdmin(): Boolean = group?.relationship?.role.let { it == GroupRole.OWNER || it == GroupRole.ADMIN }

    /** The add-members sheet's search (ManageGroupScreenKt): its query, whether it runs, and the screen's error. */
    val searchQuery: String get() = searchMembersActiveQuery
    val isSearching: Boolean get() = isSearchingMembers
    val errorMessage: String? get() = errorMsg
}
