/*
 * Joins a group on behalf of a profile. While the request runs, the group id is held in
 * joiningGroupIds. On success, it logs analytics and, except from the MY_GROUPS tab, emits the new
 * membership state. It then requests a feed refresh. On failure, it shows the error and clears the
 * joining flag.
 */
package app.groups.coroutines

import app.social.state.GroupMembershipState
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Group as SocialGroup
import analytics.GroupsTab
import kotlinx.coroutines.flow.update

class MembershipUpdater(
    private val viewModel: GroupFeedViewModel,
    private val group: SocialGroup,
    private val origin: GroupsTab
) {
    suspend operator fun invoke() {
        // The profile id is read from the view model's searchQuery. If that is null, the error is
        // set and nothing else changes.
        val profileId = viewModel.searchQuery ?: run {
            viewModel.uiState.update { it.copy(errorMessage = "Profile not found") }
            return
        }

        // Only the Error branch below removes this id again; the Success branch leaves it in
        // place.
        viewModel.uiState.update { state ->
            state.copy(joiningGroupIds = state.joiningGroupIds + group.id)
        }

        when (
            val result =
                viewModel.groupsRepository.joinGroup(
                    groupId = group.id,
                    profileId = profileId
                )
        ) {
            is Response.Success<*> -> {
                viewModel.analytics.logGroupJoin(origin)
                // Private groups are reported as PENDING and public ones as MEMBER. No state is
                // emitted when the join comes from MY_GROUPS.
                if (origin != GroupsTab.MY_GROUPS) {
                    viewModel.feedRefreshCoordinator.emitGroupState(
                        group = group,
                        membershipState =
                            if (group.isPrivate) {
                                GroupMembershipState.PENDING
                            } else {
                                GroupMembershipState.MEMBER
                            }
                    )
                }
                // A refresh is requested after every successful join, whichever tab it came from.
                viewModel.feedRefreshCoordinator.emitRefresh()
            }
            is Response.Error ->
                viewModel.uiState.update { state ->
                    state.copy(
                        errorMessage = result.failure.message,
                        joiningGroupIds = state.joiningGroupIds - group.id
                    )
                }
        }
    }
}
