/*
 * Calls unfollow for one connection and reflects the result locally. On success the user
 * disappears from Followers and followersCount drops by one. In Following the row stays, with
 * isFollowedBy set to false and the earlier followingStatus and isFollowing kept. On failure the
 * error fields are set. Either way the user's id is removed from followLoadingIds afterwards.
 */
package app.feed4

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.FollowingStatus as AccessLevel
import profilemodel.Profile
import profilemodel.ProfileRelationship

private class UnfollowLambda(
    private val viewModel: SocialFeedViewModel,
    private val profileId: String,
    private val user: Profile
) {
    suspend operator fun invoke() {
        when (val result = viewModel.socialRepository.repository.unfollow(profileId, user.id)) {
            is Response.Success<*> -> {
                // A missing relationship falls back to NONE and not following.
                val relationship = ProfileRelationship(
                    followingStatus = user.relationship?.followingStatus ?: AccessLevel.NONE,
                    isFollowing = user.relationship?.isFollowing ?: false,
                    isFollowedBy = false
                )
                // A count of 3 becomes 2. A null count stays null, and coerceAtLeast keeps 0 from
                // turning into -1.
                viewModel.state.update { state ->
                    state.copy(
                        followersCount = state.followersCount?.minus(1)?.coerceAtLeast(0),
                        followers = state.followers.copy(
                            items = state.followers.items.filterNot { it.id == user.id }
                        ),
                        following = state.following.copy(
                            items = state.following.items.map { connection ->
                                if (connection.id == user.id) connection.copy(relationship = relationship) else connection
                            }
                        )
                    )
                }
            }

            is Response.Error -> viewModel.state.update {
                it.copy(
                    errorFailure = ErrorMapper.map(result.failure),
                    errorMessage = result.errorMessage
                )
            }
        }
        // Placed after the when, so the loading flag clears on failure as well.
        viewModel.state.update { it.copy(followLoadingIds = it.followLoadingIds - user.id) }
    }
}
