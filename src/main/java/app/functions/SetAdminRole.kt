/*
 * Promotes a member to admin by asking memberStatusUpdater to set status MEMBER and role ADMIN for
 * the member's id in the given group. On success it calls selectMember without reset and shows the
 * promotion message; on error it writes the mapped failure into uiState.
 */
package app.functions
import com.dalrivo.technologies.Draleto.R

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberRole
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import app.location.permission.ErrorMapper
import app.format.SnackbarType
import kotlinx.coroutines.flow.update
import profilemodel.Profile

class SetAdminRole(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val member: Profile,
) {
    suspend operator fun invoke() {
        // Status and role go in one call, whereas LeaveGroup and SetMemberStatus pass a status
        // alone.
        when (val res = viewModel.memberStatusUpdater.updateMemberStatusAndRole(
            groupId = groupId,
            profileId = member.id,
            newStatus = MemberUpdateStatus.MEMBER,
            newRole = MemberRole.ADMIN
        )) {
            is Response.Success<*> -> {
                // This runs only after success, before the dialog result is handled.
                viewModel.selectMember(groupId, reset = false)
                ManageMembersViewModel.handleDialogResult(viewModel, 
                    R.string.member_promoted_to_admin,
                    SnackbarType.POSITIVE
                )
            }
            is Response.Error -> {
                viewModel.uiState.update { it.copy(errorFailure = ErrorMapper.map(res.failure)) }
            }
        }
    }
}
