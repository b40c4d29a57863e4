/*
 * Joins a group for the current user. It marks the group as joining and then calls the repository.
 * On success it tracks analytics and broadcasts the new membership through the social state
 * emitter, whose group events GroupStateUpdater folds into the feed state. On failure it stores
 * the error in the state instead.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import app.social.state.GroupMembershipState
import analytics.GroupsTab
import group.model.Group
import kotlinx.coroutines.flow.update

internal class JoinGroupHandler(
    private val viewModel: FeedViewModel,
    private val group: Group
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a current user it sets a ProfileNotFound error and returns before the group is
        // marked as joining.
        val profile = viewModel.currentUser ?: run {
            viewModel.stateFlow.update { it.copy(errorFailure = SocialFailure.ProfileNotFound(), errorMessage = null) }
            return
        }
        viewModel.stateFlow.update { it.copy(joiningGroupIds = it.joiningGroupIds + group.id) }
        when (val response = viewModel.baseGroupRepository.joinGroup(group.id, profile.id)) {
            is Response.Success<*> -> {
                Log.d("FeedImageResolver", "feed_join_group_success groupId=${group.id} shouldRefreshFeed=false")
                viewModel.analyticsTracker.trackJoinGroup(GroupsTab.SUGGESTED_GROUPS_COMPONENT)
                // A private group is reported as PENDING and a public one as MEMBER, which decides
                // whether GroupStateUpdater adds it to the joined list.
                val membershipState = if (group.isPrivate) GroupMembershipState.PENDING else GroupMembershipState.MEMBER
                viewModel.socialStateEmitter.emitGroupState(group, membershipState)
            }
            is Response.Error -> {
                // A blank error message falls back to the failure's own message.
                viewModel.stateFlow.update {
                    it.copy(
                        errorFailure = response.failure.toGroupsError(),
                        errorMessage = response.errorMessage.ifBlank { response.failure.message }
                    )
                }
            }
        }
        // This runs after both outcomes, so an error still clears the joining mark.
        viewModel.stateFlow.update { it.copy(joiningGroupIds = it.joiningGroupIds - group.id) }
    }
}
