/*
 * Loads one page of up to 20 invitable friends for a group. It first adjusts the loading flags,
 * then merges the page and its next cursor into the UI state, or records a mapped error. isSearch
 * decides whether the page replaces the friends list or is appended to it.
 */
package app.social

import kotlinx.coroutines.flow.update
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

private suspend fun SocialFeedViewModel.loadInviteFriendsPage(
    groupId: Long,
    cursor: Int,
    isSearch: Boolean,
    isLoadMore: Boolean
) {
    _uiState.update {
        if (isSearch) {
            it.copy(
                // keep the current loading flag only when friends are already shown and the list is not reset
                isLoadingFriends = if (!isLoadMore && it.friends.isNotEmpty()) it.isLoadingFriends else true,
                isLoadingMoreFriends = false,
                friends = if (isLoadMore) emptyList() else it.friends,
                friendsNextCursor = if (isLoadMore) 0 else it.friendsNextCursor,
                errorFailure = null
            )
        } else {
            // Outside a search only the load-more flag is raised, and the current list and cursor
            // stay.
            it.copy(isLoadingMoreFriends = true, errorFailure = null)
        }
    }
    when (val result = repository.getInviteFriends(groupId = groupId, limit = 20, cursor = cursor)) {
        is Response.Success -> _uiState.update {
            it.copy(
                isLoadingFriends = false,
                isLoadingMoreFriends = false,
                friends = if (isSearch) result.data.first else (it.friends + result.data.first).distinctBy { profile -> profile.id },
                friendsNextCursor = result.data.second
            )
        }
        is Response.Error -> _uiState.update {
            // Only the flags and the error change here, and friends and friendsNextCursor keep
            // their last values.
            it.copy(
                isLoadingFriends = false,
                isLoadingMoreFriends = false,
                errorFailure = ErrorMapper.map(result.failure)
            )
        }
    }
}
