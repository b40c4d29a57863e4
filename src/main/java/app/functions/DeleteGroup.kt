/*
 * Deletes the group whose id is in the view model's UI state: it logs an analytics event and calls
 * the repository's deleteGroup. On success it sets the cached role for that group to NONE and
 * reports a positive result; on error it stores the mapped failure in uiState.
 */
package app.functions
import com.dalrivo.technologies.Draleto.R

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import app.format.SnackbarType
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole as GroupRole2
import kotlinx.coroutines.flow.update

class DeleteGroup(
    private val viewModel: ManageMembersViewModel,
) {
    suspend operator fun invoke() {
        // A null groupId returns at once, so no event is logged and no request is sent.
        val groupId = viewModel.uiState.value.groupId ?: return
        val group = viewModel.uiState.value.group
        viewModel.analyticsBridge.logSimpleEvent("groupDelete")
        when (val res = viewModel.groupFollowRepository.repository.deleteGroup(groupId)) {
            is Response.Success<*> -> {
                // This step is skipped when the state holds no group object, even though the
                // deletion succeeded.
                group?.let { viewModel.cache.setRole(it, GroupRole2.NONE) }
                ManageMembersViewModel.handleDialogResult(viewModel, 
                    R.string.group_deleted_success,
                    SnackbarType.POSITIVE
                )
            }
            is Response.Error -> {
                viewModel.uiState.update { it.copy(errorFailure = ErrorMapper.map(res.failure)) }
            }
        }
    }
}
