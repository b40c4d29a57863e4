/*
 * Invites one profile to a group. The profile is held in invitingIds while the request runs and
 * moves to invitedIds on success.
 */
package app.social

import kotlinx.coroutines.flow.update
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal suspend fun SocialFeedViewModel.sendInvitation(
    groupId: Long,
    inviterProfileId: String,
    invitedProfileId: String
) {
    // Clearing errorFailure here means an error from an earlier attempt is not shown during the
    // new one.
    _uiState.update { it.copy(invitingIds = it.invitingIds + invitedProfileId, errorFailure = null) }
    when (val result = repository.inviteToGroup(
        groupId = groupId,
        inviterProfileId = inviterProfileId,
        invitedProfileId = invitedProfileId
    )) {
        is Response.Success<*> -> _uiState.update {
            it.copy(
                invitingIds = it.invitingIds - invitedProfileId,
                invitedIds = it.invitedIds + invitedProfileId
            )
        }
        is Response.Error -> _uiState.update {
            // The id leaves invitingIds on failure too, so it never stays pending, and invitedIds
            // is left unchanged.
            it.copy(
                invitingIds = it.invitingIds - invitedProfileId,
                errorFailure = ErrorMapper.map(result.failure)
            )
        }
    }
}
