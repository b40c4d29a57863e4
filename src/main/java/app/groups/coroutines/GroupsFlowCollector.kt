/*
 * Keeps the feed's group lists in step with membership events from the refresh coordinator. For
 * each event, it takes the freshest copy of the group and rewrites its relationship to match the
 * new state. It replaces that group in the suggested list. It then adds, replaces or removes the
 * group in the user list. Each event also clears the group from the joining set in the same atomic
 * state update.
 */
package app.groups.coroutines

import app.social.state.GroupMembershipState
import group.model.GroupRelationship
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupInviteStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class GroupsFlowCollector(
    private val viewModel: GroupFeedViewModel
) {
    // Applies each membership change from the coordinator to the suggested and user group lists.
    suspend fun run() {
        // collectLatest cancels any unfinished handling of an earlier event when a new one
        // arrives.
        viewModel.feedRefreshCoordinator.groupEventsFlow.collectLatest { event ->
            viewModel.uiState.update { state ->
                val latestGroup =
                    state.suggestedGroups.firstOrNull { it.id == event.group.id }
                        ?: state.userGroups.firstOrNull { it.id == event.group.id }
                        ?: event.group

                // A group with no relationship starts from a default GroupRelationship.
                val baseRelationship = latestGroup.relationship ?: GroupRelationship()

                val updatedRelationship =
                    when (event.membershipState) {
                        // Pending leaves the invite fields and role as they were and marks the
                        // group as not joined.
                        GroupMembershipState.PENDING ->
                            baseRelationship.copy(
                                memberStatus = GroupMemberStatus.PENDING,
                                isMember = false,
                            )
                        // An existing non-NONE role such as an admin role is kept. Only NONE
                        // becomes MEMBER.
                        GroupMembershipState.MEMBER ->
                            baseRelationship.copy(
                                memberStatus = GroupMemberStatus.MEMBER,
                                isMember = true,
                                inviteStatus = GroupInviteStatus.NONE,
                                isInvited = false,
                                role = baseRelationship.role.takeIf { it != GroupRole.NONE } ?: GroupRole.MEMBER,
                            )
                        else ->
                            baseRelationship.copy(
                                memberStatus = GroupMemberStatus.NONE,
                                isMember = false,
                                inviteStatus = GroupInviteStatus.NONE,
                                isInvited = false,
                                role = GroupRole.NONE,
                            )
                    }

                // Only the relationship changes; every other field comes from the latest copy.
                val updatedGroup = latestGroup.copy(relationship = updatedRelationship)

                // Suggested groups are only replaced in place, never added or removed. Each
                // matching entry is merged through mergeSocialFiltersFrom with the updated copy.
                val updatedSuggested =
                    state.suggestedGroups.map { group ->
                        if (group.id == event.group.id) {
                            viewModel.mergeSocialFiltersFrom(group, updatedGroup)
                        } else {
                            group
                        }
                    }

                // Only MEMBER keeps or adds the group. PENDING and every other state remove it, so
                // a pending event for a listed group drops it from the user list.
                val updatedUserGroups =
                    if (event.membershipState == GroupMembershipState.MEMBER) {
                        if (state.userGroups.any { it.id == event.group.id }) {
                            state.userGroups.map { group ->
                                if (group.id == event.group.id) {
                                    viewModel.mergeSocialFiltersFrom(group, updatedGroup)
                                } else {
                                    group
                                }
                            }
                        } else {
                            // A newly joined group that was not listed is put at the front.
                            listOf(updatedGroup) + state.userGroups
                        }
                    } else {
                        state.userGroups.filter { it.id != event.group.id }
                    }

                // The joining flag is cleared for every event, whatever its state.
                state.copy(
                    suggestedGroups = updatedSuggested,
                    userGroups = updatedUserGroups,
                    joiningGroupIds = state.joiningGroupIds - event.group.id,
                )
            }
        }
    }
}
