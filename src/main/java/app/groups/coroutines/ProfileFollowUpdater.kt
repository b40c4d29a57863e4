/*
 * Applies follow and unfollow events to the view model's UI state, as a suspend function fed by a
 * flow collector.
 */
package app.groups.coroutines

import app.groups.coroutines.GroupFeedViewModel as SocialSearchViewModel
import app.social.state.SocialFollowStateEvent
import kotlinx.coroutines.flow.update

class ProfileFollowUpdater(
    private val viewModel: SocialSearchViewModel,
) : suspend (SocialFollowStateEvent) -> Unit {
    override suspend fun invoke(input: SocialFollowStateEvent) {
        // update re-runs this lambda if the state changes concurrently. For a profile missing from
        // suggestedPeople, the state is returned unchanged.
        viewModel.uiState.update { state ->
            // Only change the state when the profile is among the suggested people
            state.takeIf { it.suggestedPeople.any { person -> person.id == input.profileId } }
                ?.copy(
                    followingProfileIds =
                        if (input.isFollowing) {
                            // Adding an id that is already present leaves the set unchanged, so
                            // repeated follow events do nothing.
                            state.followingProfileIds.plus(input.profileId)
                        } else {
                            state.followingProfileIds.minus(input.profileId)
                        },
                )
                ?: state
        }
    }
}
