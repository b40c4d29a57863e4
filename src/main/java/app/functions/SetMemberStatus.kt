/*
 * Sets a member's status to MEMBER in the given group through memberStatusUpdater, passing no
 * role. On success it calls selectMember without reset and shows the member_removed_from_pending
 * message; on error it stores the mapped failure in uiState.
 */
package app.functions
import com.dalrivo.technologies.Draleto.R

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import app.location.permission.ErrorMapper
import app.format.SnackbarType
import kotlinx.coroutines.flow.update
import profilemodel.Profile

class SetMemberStatus(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val member: Profile,
) {
    suspend operator fun invoke() {
        // This call has no newRole argument, while the admin and demotion paths pass one.
        when (val res = viewModel.memberStatusUpdater.updateMemberStatusAndRole(
            groupId = groupId,
            profileId = member.id,
            newStatus = MemberUpdateStatus.MEMBER
        )) {
            is Response.Success<*> -> {
                viewModel.selectMember(groupId, reset = false)
                ManageMembersViewModel.handleDialogResult(viewModel, 
                    R.string.member_removed_from_pending,
                    SnackbarType.POSITIVE
                )
            }
            is Response.Error -> {
                viewModel.uiState.update { it.copy(errorFailure = ErrorMapper.map(res.failure)) }
            }
        }
    }
}
