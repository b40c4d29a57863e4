/*
 * Sends a follow request or an unfollow for one profile and writes the outcome into the view
 * model's UI state. Both calls need the view model's searchQuery. Without it, an error message is
 * stored and nothing is sent. On success the code updates followingProfileIds; on failure it
 * stores the response's failure message as errorMessage. Every state write uses the same loop of
 * reading, copying and calling compareAndSet, which retries until no other write has come in
 * between.
 */
package app.groups.coroutines

import analytics.FeedTab
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile
import app.social.state.SocialStateEmitter

class SyncProfileAction(
    private val viewModel: GroupFeedViewModel,
    private val isFollow: Boolean,
    private val profile: Profile,
    private val source: FeedTab
) {
    suspend operator fun invoke() {
        val searchQuery = viewModel.searchQuery ?: run {
            val uiState = viewModel.uiState
            do {
                val value = uiState.value
            } while (!uiState.compareAndSet(
                    value,
                    value.copy(errorMessage = "Profile not found")
                )
            )
            return
        }
        if (!isFollow) {
            // When isFollow is false the code unfollows through userRepository, passing
            // searchQuery as the second argument.
            val data = viewModel.userRepository.repository.unfollow(profile.id, searchQuery)
            when (data) {
                is Response.Success<*> -> {
                    val followingIds = viewModel.uiState.value.followingProfileIds.toMutableList()
                    // removeIf drops every entry equal to the id. If none match, the same set is
                    // written back unchanged.
                    followingIds.removeIf { it == profile.id }
                    val uiState = viewModel.uiState
                    do {
                        val value = uiState.value
                    } while (!uiState.compareAndSet(
                            value,
                            value.copy(followingProfileIds = followingIds.toSet())
                        )
                    )
                }
                is Response.Error -> {
                    val uiState = viewModel.uiState
                    do {
                        val value = uiState.value
                    } while (!uiState.compareAndSet(
                            value,
                            value.copy(errorMessage = data.failure.message)
                        )
                    )
                }
            }
        } else {
            val data = viewModel.sessionStore.repository.sendFollowRequest(profile.id, searchQuery)
            when (data) {
                is Response.Success<*> -> {
                    // The follow is tracked with the event's source tab before the state changes.
                    viewModel.analytics.trackFollow(source)
                    val uiState = viewModel.uiState
                    do {
                        // The id is added to the set inside the loop, so a repeated follow keeps
                        // one copy: for example, {a} + a stays {a}.
                        val value = uiState.value
                    } while (!uiState.compareAndSet(
                            value,
                            value.copy(followingProfileIds = value.followingProfileIds + profile.id)
                        )
                    )
                    // The refresh is emitted only after the new following set has been stored.
                    SocialStateEmitter.emitRefresh(viewModel.feedRefreshCoordinator)
                }
                is Response.Error -> {
                    val uiState = viewModel.uiState
                    do {
                        val value = uiState.value
                    } while (!uiState.compareAndSet(
                            value,
                            value.copy(errorMessage = data.failure.message)
                        )
                    )
                }
            }
        }
    }
}
