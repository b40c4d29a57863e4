/*
 * Demotes a member from admin by setting status MEMBER and role MEMBER through the view model's
 * proxyAdapter. On success it calls selectMember without reset and shows the demotion message. If
 * the demoted member is the current user, it also sends a refresh event on eventChannel. On error
 * the mapped failure goes into uiState.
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

class SetMemberRole(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val member: Profile,
    private val currentState: ManageGroupUiState,
) {
    suspend operator fun invoke() {
        when (val res = viewModel.proxyAdapter.updateMemberStatusAndRole(
            groupId = groupId,
            profileId = member.id,
            newStatus = MemberUpdateStatus.MEMBER,
            newRole = MemberRole.MEMBER
        )) {
            is Response.Success<*> -> {
                viewModel.selectMember(groupId, reset = false)
                ManageMembersViewModel.handleDialogResult(viewModel, 
                    R.string.member_demoted_from_admin,
                    SnackbarType.POSITIVE
                )
                // The current user demoted themselves
                if (currentState.currentProfileId == member.id) {
                    // The check uses the currentState snapshot given to the constructor, not the
                    // live uiState, and trySend posts without suspending.
                    viewModel.eventChannel.trySend(ComposerScope.refreshEvent)
                }
            }
            is Response.Error -> {
                viewModel.uiState.update { it.copy(errorFailure = ErrorMapper.map(res.failure)) }
            }
        }
    }
}
