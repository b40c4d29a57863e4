/*
 * Sends a follow request for a listed profile and, on success, patches that profile's relationship
 * wherever it appears in either tab. It then updates the counts, sets the feed tab preference and
 * notifies the refresh coordinator. On failure only the error fields are set. In both cases the
 * profile's id leaves followLoadingIds at the end, so the row stops showing progress.
 */
package app.feed4

import analytics.FeedTab
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.FollowingStatus as AccessLevel
import profilemodel.Profile
import profilemodel.ProfileRelationship

private class ToggleFollowLambda(
    private val viewModel: SocialFeedViewModel,
    private val item: Profile,
    private val profileId: String
) {
    suspend operator fun invoke() {
        when (val result = viewModel.session.repository.sendFollowRequest(item.id, profileId)) {
            is Response.Success<*> -> {
                // A private profile becomes PENDING and not yet followed; a public one becomes
                // ACCEPTED and followed. isFollowedBy keeps its old value, or false when there was
                // no relationship.
                val relationship = ProfileRelationship(
                    followingStatus = if (item.isPrivate) AccessLevel.PENDING else AccessLevel.ACCEPTED,
                    isFollowing = !item.isPrivate,
                    isFollowedBy = item.relationship?.isFollowedBy ?: false
                )
                // The same row may sit in both lists, so both are mapped by id.
                viewModel.state.update { state ->
                    state.copy(
                        followers = state.followers.copy(
                            items = state.followers.items.map { user ->
                                if (user.id == item.id) user.copy(relationship = relationship) else user
                            }
                        ),
                        following = state.following.copy(
                            items = state.following.items.map { user ->
                                if (user.id == item.id) user.copy(relationship = relationship) else user
                            }
                        )
                    )
                }
                // Only a public follow counts right away, so 5 becomes 6. A null count stays null.
                // The id also stops being treated as an unfollowed row kept visible.
                viewModel.state.update { state ->
                    state.copy(
                        followingCount = if (item.isPrivate) state.followingCount else state.followingCount?.plus(1),
                        unfollowedFollowingVisibleIds = state.unfollowedFollowingVisibleIds - item.id
                    )
                }
                viewModel.preferences.setTab(FeedTab.FOLLOWERS_LIST)
                // The follow state is emitted before the general refresh.
                viewModel.refreshCoordinator.emitFollowState(item.id, isFollowing = true)
                viewModel.refreshCoordinator.emitRefresh()
            }

            is Response.Error -> viewModel.state.update {
                it.copy(
                    errorFailure = ErrorMapper.map(result.failure),
                    errorMessage = result.errorMessage
                )
            }
        }
        // Runs after either branch, so a failed request also clears the row's loading flag.
        viewModel.state.update { it.copy(followLoadingIds = it.followLoadingIds - item.id) }
    }
}
