/*
 * Applies one follow or unfollow event to the feed state's followed profile ids, inside a single
 * atomic StateFlow.update.
 */
package app.feed

import android.util.Log
import app.social.state.SocialFollowStateEvent
import kotlinx.coroutines.flow.update

internal class FollowStateUpdater(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(event: SocialFollowStateEvent) {
        viewModel.stateFlow.update { current ->
            val suggestedVisible = current.suggestedPeople.any { it.id == event.profileId }
            // An event for a profile that is not among the suggested people returns the same
            // state, so nothing is logged and the followed ids stay untouched.
            if (!suggestedVisible) return@update current
            Log.d("FeedImageResolver", "feed_follow_state_event profileId=${event.profileId} isFollowing=${event.isFollowing}")
            current.copy(
                followingProfileIds = if (event.isFollowing) {
                    current.followingProfileIds + event.profileId
                } else {
                    current.followingProfileIds - event.profileId
                }
            )
        }
    }
}
