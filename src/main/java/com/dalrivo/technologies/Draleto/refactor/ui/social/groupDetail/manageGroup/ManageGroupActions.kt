package com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup

import profilemodel.Profile

/** What the group-management screens ask of their view model. */
sealed interface ManageGroupActions {
    data object LoadMembers : ManageGroupActions
    data object LoadMoreMembers : ManageGroupActions

    /** The manage-members search list reached its end: load its next search page. */
    data object LoadMoreManageMembers : ManageGroupActions
    data class SearchMembers(val query: String) : ManageGroupActions
    data object ClearSearch : ManageGroupActions
    data class OnManageMembersQueryChange(val query: String) : ManageGroupActions
    data class AddAdmin(val profile: Profile) : ManageGroupActions
    data class RemoveMember(val profileId: String) : ManageGroupActions
    data class OnRemoveMember(val profileId: String) : ManageGroupActions

    /** Pages the pending join requests; [lastVisibleIndex] is the last row on screen, when known. */
    data class LoadMorePendingRequests(val lastVisibleIndex: Int? = null) : ManageGroupActions
    data class AcceptRequest(val profile: Profile) : ManageGroupActions
    data class DeclineRequest(val profile: Profile) : ManageGroupActions
    data class SelectNewOwner(val profile: Profile) : ManageGroupActions
    data object ClearNewOwner : ManageGroupActions
    data class TransferOwnership(val profile: Profile) : ManageGroupActions
    data object LeaveGroup : ManageGroupActions
    data object DeleteGroup : ManageGroupActions
    data object DismissError : ManageGroupActions
    data object Retry : ManageGroupActions
}
