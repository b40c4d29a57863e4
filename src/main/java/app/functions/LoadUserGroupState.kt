/*
 * Loads a group's details and the current user id into uiState in one update. On success the
 * group, admins, members and pending requests replace the old values, and the first-page cursors
 * are stored. On both outcomes every loading flag is cleared. On error only the flags, the profile
 * id and errorMsg change.
 */
package app.functions

import app.errors.toFeedMessage as toErrorMessage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class LoadUserGroupState(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long
) {
    suspend operator fun invoke() {
        // A missing user or a blank user ID both leave the id as null.
        val userId = viewModel.widgetWeightSource
            .repository.getCurrentUser()
            ?.userID
            ?.takeIf { it.isNotBlank() }

        when (val r = viewModel.userRepository.getGroupDetails(groupId)) {
            is Response.Success -> {
                // Success also resets both queries, shows the full member list as the filtered
                // list, empties the filtered review list and clears the selected member and
                // action.
                viewModel.uiState.update { s ->
                    s.copy(
                        currentProfileId = userId,
                        group = r.data.group,
                        isLoading = false,
                        isRefreshing = false,
                        isSearchingManageMembers = false,
                        isLeavingGroup = false,
                        isUpdatingMember = false,
                        isLoadingMoreMembers = false,
                        isLoadingMorePendingRequests = false,
                        manageMembersQuery = "",
                        errorMsg = null,
                        admins = r.data.admins,
                        members = r.data.members,
                        filteredManageMembers = r.data.members,
                        filteredReviewMembers = emptyList(),
                        reviewMembersQuery = "",
                        pendingRequests = r.data.reviewMembers,
                        membersNextCursor = r.data.membersNextPage,
                        selectedMember = null,
                        memberAction = null,
                        pendingRequestsNextCursor = r.data.reviewMembersNextPage,
                    )
                }
            }

            is Response.Error -> {
                // The error path keeps the previous group and lists and sets errorMsg through
                // toFeedMessage rather than errorFailure.
                viewModel.uiState.update { s ->
                    s.copy(
                        currentProfileId = userId,
                        isLoading = false,
                        isRefreshing = false,
                        isSearchingManageMembers = false,
                        isLeavingGroup = false,
                        isUpdatingMember = false,
                        isLoadingMoreMembers = false,
                        isLoadingMorePendingRequests = false,
                        errorMsg = r.failure.toErrorMessage()
                    )
                }
            }
        }
    }
}
