/*
 * Removes one member from a group through the follow repository's data source. On success it logs
 * a memberRemove analytics event with the member id, calls selectMember(groupId, false) and shows
 * a confirmation message. On error it stores the mapped failure in uiState.
 */
package app.functions

import androidx.core.os.bundleOf
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.Profile

class RemoveMemberAction(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val member: Profile
) {
    suspend fun execute() {

        val userId = member.id
        when (val result = viewModel.followRepository.dataSource.removeMember(groupId, userId)) {
            is Response.Success<*> -> {
                viewModel.analyticsBridge.logEvent(bundleOf("memberId" to userId), "memberRemove")
                viewModel.selectMember(groupId, false)
                // String resource id of the confirmation message
                viewModel.handleDialogResult(2132085602)
            }
            is Response.Error ->
                viewModel.uiState.update { it.copy(errorFailure = ErrorMapper.map(result.failure)) }
        }
    }
}
