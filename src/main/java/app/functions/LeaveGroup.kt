/*
 * Marks the given member as LEFT in the given group through memberStatusUpdater. On success it
 * calls selectMember for the group without reset and reports a positive result through
 * handleDialogResult; on error it stores the mapped failure in uiState.
 */
package app.functions
import com.dalrivo.technologies.Draleto.R

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import app.location.permission.ErrorMapper
import app.format.SnackbarType
import kotlinx.coroutines.flow.update
import profilemodel.Profile

class LeaveGroup(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val member: Profile,
) {
    suspend operator fun invoke() {
        when (val res = viewModel.memberStatusUpdater.updateMemberStatusAndRole(
            groupId = groupId,
            profileId = member.id,
            newStatus = MemberUpdateStatus.LEFT
        )) {
            is Response.Success<*> -> {
                viewModel.selectMember(groupId, reset = false)
                ManageMembersViewModel.handleDialogResult(viewModel, 
                    R.string.left_group_success,
                    SnackbarType.POSITIVE
                )
            }
            is Response.Error -> {
                // update applies the copy atomically to the current state, so other fields changed
                // in the meantime are kept and only errorFailure is replaced.
                viewModel.uiState.update { it.copy(errorFailure = ErrorMapper.map(res.failure)) }
            }
        }
    }
}
