/*
 * Leaves a group. It first marks an action as loading, then logs the leave with the role's value
 * and calls leaveGroup with a null second argument. Only on success is the group emitted with
 * membership NONE. Every response still goes to handleResponse, and a refresh is emitted last.
 */
package app.callbacks

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberRole
import app.social.state.GroupMembershipState
import app.social.state.SocialStateEmitter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Group
import kotlinx.coroutines.flow.update

internal class LeaveGroupCoroutine(
    private val viewModel: SocialFeedViewModel,
    private val source: MemberRole,
    private val group: Group,
) {
    suspend fun run() {
        viewModel.state.update { it.copy(isActionLoading = true) }
        viewModel.analytics.logGroupLeave(source = source.value)
        val response = viewModel.mediaRepository.mediaLogicRepository.leaveGroup(group.id, null)
        // The star projection matches any success type, because the payload itself is never read.
        if (response is Response.Success<*>) {
            viewModel.feedRefreshCoordinator.emitGroupState(
                group = group,
                membershipState = GroupMembershipState.NONE,
            )
        }
        viewModel.handleResponse(response = response, groupId = group.id)
        SocialStateEmitter.emitRefresh(viewModel.feedRefreshCoordinator)
    }
}
