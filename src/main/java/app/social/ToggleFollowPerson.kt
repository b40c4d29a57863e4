/*
 * Follows or unfollows a profile through a repository. On success it updates followingProfileIds
 * and reports the new follow state to socialFeedRefreshCoordinator. A failure only sets
 * errorFailure and leaves followingProfileIds unchanged.
 */
package app.social

import kotlinx.coroutines.flow.update
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.social.state.SocialStateEmitter

internal suspend fun SocialFeedViewModel.toggleFollowPerson(
    isFollow: Boolean,
    followerProfileId: String,
    profileId: String
) {
    // When isFollow is false the profile is unfollowed, and when it is true a follow request is
    // sent.
    if (!isFollow) {
        when (val result = navigator.repository.unfollow(followed = profileId, follower = followerProfileId)) {
            is Response.Success<*> -> {
                _uiState.update { it.copy(followingProfileIds = it.followingProfileIds - profileId) }
                // Local state is updated before the coordinator is told.
                socialFeedRefreshCoordinator.emitFollowState(profileId = profileId, isFollowing = false)
            }
            is Response.Error -> _uiState.update { it.copy(errorFailure = ErrorMapper.map(result.failure)) }
        }
    } else {
        when (val result = tracker.repository.sendFollowRequest(followed = profileId, follower = followerProfileId)) {
            is Response.Success<*> -> {
                _uiState.update { it.copy(followingProfileIds = it.followingProfileIds + profileId) }
                socialFeedRefreshCoordinator.emitFollowState(profileId = profileId, isFollowing = true)
                // Only a successful follow also asks for a feed refresh, after the follow state
                // has been emitted, and unfollowing does not.
                SocialStateEmitter.emitRefresh(socialFeedRefreshCoordinator = socialFeedRefreshCoordinator)
            }
            is Response.Error -> _uiState.update { it.copy(errorFailure = ErrorMapper.map(result.failure)) }
        }
    }
}
