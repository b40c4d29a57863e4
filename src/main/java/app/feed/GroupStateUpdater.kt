/*
 * Folds one group membership event into the feed state. It first rebuilds the group's relationship
 * for the new membership state. It then updates the suggested groups, the joined groups and the
 * joining marks together in one StateFlow.update. Because update may run its lambda more than once
 * when writes collide, the lambda reads only the current state and the event.
 */
package app.feed

import android.util.Log
import app.social.state.GroupMembershipState
import app.social.state.SocialGroupStateEvent
import group.model.GroupRelationship
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupInviteStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import kotlinx.coroutines.flow.update

internal class GroupStateUpdater(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(event: SocialGroupStateEvent) {
        viewModel.stateFlow.update { current ->
            // Prefer the copy already shown in the feed over the one carried by the event
            val existing = current.suggestedGroups.firstOrNull { it.id == event.group.id }
                ?: current.groups.firstOrNull { it.id == event.group.id }
                ?: event.group
            // A group without relationship data starts from a default GroupRelationship, and the
            // membership fields are then set on top of it.
            val relationship = existing.relationship ?: GroupRelationship()
            // MEMBER marks full membership and clears any invite, and it turns a NONE role into
            // MEMBER while keeping any other role. PENDING changes only the member status and the
            // isMember flag, so the invite and role stay as they were. Every other state resets
            // membership, invite and role to NONE.
            val group = existing.copy(
                relationship = when (event.membershipState) {
                    GroupMembershipState.MEMBER -> relationship.copy(
                        memberStatus = GroupMemberStatus.MEMBER,
                        isMember = true,
                        inviteStatus = GroupInviteStatus.NONE,
                        role = if (relationship.role == GroupRole.NONE) GroupRole.MEMBER else relationship.role,
                        isInvited = false
                    )
                    GroupMembershipState.PENDING -> relationship.copy(
                        memberStatus = GroupMemberStatus.PENDING,
                        isMember = false
                    )
                    else -> relationship.copy(
                        memberStatus = GroupMemberStatus.NONE,
                        isMember = false,
                        inviteStatus = GroupInviteStatus.NONE,
                        role = GroupRole.NONE,
                        isInvited = false
                    )
                }
            )
            Log.d("FeedImageResolver", "feed_group_state_event groupId=${group.id} membershipState=${event.membershipState}")
            // Suggested groups are merged in place only where the id is already listed. The joined
            // list gets the group on MEMBER and drops it for any other state, PENDING included.
            // The id always leaves joiningGroupIds, so the group is no longer marked as joining.
            current.copy(
                suggestedGroups = current.suggestedGroups.map { if (it.id == group.id) viewModel.mergeDraft(it, group) else it },
                groups = when (event.membershipState) {
                    GroupMembershipState.MEMBER -> {
                        // Example: joining group 7 while groups holds [3, 5] gives [7, 3, 5]; if 7
                        // were already listed, it would be merged where it stands.
                        if (current.groups.any { it.id == group.id }) {
                            current.groups.map { if (it.id == group.id) viewModel.mergeDraft(it, group) else it }
                        } else {
                            (listOf(group) + current.groups)
                        }
                    }
                    else -> current.groups.filterNot { it.id == group.id }
                },
                joiningGroupIds = current.joiningGroupIds - group.id
            )
        }
    }
}
