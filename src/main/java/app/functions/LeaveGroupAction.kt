/*
 * Leaves a group. It logs a groupLeave analytics event, then calls leaveGroup with the group id
 * from UI state and the constructor's groupId. On success it sets the cached role for the shown
 * group to NONE and sends a localized message. On error it stores the mapped failure in uiState.
 */
package app.functions

import android.os.Bundle
import app.location.permission.ErrorMapper
import androidx.lifecycle.viewModelScope
import app.errors.toFeedMessage as toErrorMessage
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole as GroupRole2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LeaveGroupAction(
    private val viewModel: ManageMembersViewModel,
    private val groupId: String?
) {
    suspend operator fun invoke() {
        // With no group id in UI state, nothing is logged or requested.
        val gid = viewModel.uiState.value.groupId ?: return
        // The group is read before the call; if it is null, success skips the cache role update.
        val prev = viewModel.uiState.value.group

        viewModel.analyticsBridge.logEvent(Bundle().apply { putString("source", "admin") }, "groupLeave")
        when (val result = viewModel.groupFollowRepository.repository.leaveGroup(gid, groupId)) {
            is Response.Success<*> -> {
                prev?.let { viewModel.cache.setRole(it, GroupRole2.NONE) }
                // Shows the localized message for the given string resource
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // This runs in its own coroutine, so invoke returns without waiting for the
                    // message.
                    ShowStringMessage(viewModel, 2132084852)()
                }
            }

            is Response.Error -> {
                viewModel.uiState.update { s ->
                    s.copy(errorFailure = ErrorMapper.map(result.failure))
                }
            }
        }
    }
}
