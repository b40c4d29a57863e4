/*
 * Follows or unfollows a profile for the signed-in user and records the outcome in the view
 * model's state flow. With no current user id it only stores a ProfileNotFound error and makes no
 * request. Otherwise the follow flag picks the gateway. Success adjusts followingProfileIds, and
 * any failure is mapped into the error fields.
 */
package app.feed

import android.util.Log
import app.location.permission.ErrorMapper
import analytics.FeedTab
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.flow.update
import profilemodel.Profile

class FollowProfileLambda(
    private val viewModel: FeedViewModel,
    private val follow: Boolean,
    private val profileRequest: profilemodel.Profile,
) {
    suspend fun invoke() {
        val ownerProfileId = viewModel.currentUser?.id
        // A missing user stops here, so neither gateway is ever called without an owner id.
        if (ownerProfileId == null) {
            viewModel.stateFlow.update {
                it.copyWith(
                    errorFailure = SocialFailure.ProfileNotFound(),
                    errorMessage = "Profile not found",
                )
            }
        } else {
            val response = if (follow) {
                // Both gateways take the target profile id first and the acting owner id second.
                viewModel.followGateway.follow(profileRequest.id, ownerProfileId)
            } else {
                viewModel.unfollowGateway.unfollow(profileRequest.id, ownerProfileId)
            }
            when (response) {
                is Response.Success<*> -> if (follow) {
                    Log.d("FeedImageResolver", "feed_follow_success profileId=${profileRequest.id} shouldRefreshFeed=${false}")
                    // Only a successful follow selects the FEED tab; unfollow has no matching
                    // call.
                    viewModel.analyticsTracker.selectTab(FeedTab.FEED)
                    // update retries this lambda if the state changes concurrently, so the set
                    // arithmetic is redone on the latest state.
                    viewModel.stateFlow.update { state ->
                        state.copyWith(followingProfileIds = state.followingProfileIds + profileRequest.id)
                    }
                } else {
                    Log.d("FeedImageResolver", "feed_unfollow_success profileId=${profileRequest.id} shouldRefreshFeed=${false}")
                    viewModel.stateFlow.update { state ->
                        state.copyWith(followingProfileIds = state.followingProfileIds - profileRequest.id)
                    }
                    // The profile cache is touched only on unfollow, after the state update.
                    viewModel.profileCache.setFollowing(profileRequest.id, false)
                }

                is Response.Error -> {
                    Log.d("FeedImageResolver", "feed_${if (follow) "follow" else "unfollow"}_error profileId=${profileRequest.id} message=${response.errorMessage}")
                    viewModel.stateFlow.update {
                        it.copyWith(
                            errorFailure = ErrorMapper.map(response.failure),
                            errorMessage = response.failure.message,
                        )
                    }
                }
            }
        }
    }
}
