/*
 * Listens to post events from the refresh coordinator and keeps the profile screen in step with
 * edits and deletions by the shown profile. An edit triggers a posts refresh, a deletion removes
 * the post from the current state in place, and a creation is ignored. Each event is matched
 * against lastOpenedPostId by author profile id. collectLatest cancels the handling of an older
 * event if a newer one arrives while that handling is still suspended.
 */
package app.feed4

import app.social.state.PostState as PostEventState
import kotlinx.coroutines.flow.collectLatest

class ObservePostEventsLambda(
    private val viewModel: FeedViewModel
) {

    /**
     * Suspends until postEventsFlow completes, handling each event in the lambda below.
     */
    suspend operator fun invoke() {
        viewModel.refreshCoordinator.postEventsFlow.collectLatest { event ->
            val postId = event.postId
            when (event.state) {
                PostEventState.EDITED -> {
                    val postId2 = viewModel.lastOpenedPostId
                    // Null, blank or other-author ids are ignored; unlike the DELETED case, this
                    // one also requires isCurrentPostSelected.
                    if (postId2 != null && !postId2.isBlank() && postId2 == event.authorProfileId &&
                        viewModel.isCurrentPostSelected(postId2)
                    ) {
                        viewModel.shouldRefresh = true
                        viewModel.refreshPosts(postId2, true)
                    }
                }

                PostEventState.DELETED -> {
                    val postId4 = viewModel.lastOpenedPostId
                    if (postId4 != null && !postId4.isBlank() && postId4 == event.authorProfileId) {
                        viewModel.shouldRefresh = true
                        while (true) {
                            val currentState = viewModel.uiState.value
                            val list = currentState.profilePosts

                            // Only rebuild the list when the deleted post is actually shown
                            val profilePosts = if (list.any { post ->
                                    post.postId == postId
                                }) {
                                list.filter { element -> element.postId != postId }
                            } else {
                                currentState.profilePosts
                            }

                            // The id is removed from locallyCreatedPostIds even when the post was
                            // not in the list; removing an absent id leaves the set unchanged.
                            val copy = currentState.copy(
                                profilePosts = profilePosts,
                                locallyCreatedPostIds = currentState.locallyCreatedPostIds - postId,
                                postingState = currentState.postingState,
                                errorFailure = currentState.errorFailure,
                                errorMessage = currentState.errorMessage,
                                shouldScrollToTop = currentState.shouldScrollToTop
                            )
                            if (viewModel.uiState.compareAndSet(currentState, copy)) {
                                break
                            }
                        }
                    }
                }

                // A created post changes nothing on the profile screen.
                PostEventState.CREATED -> Unit
            }
        }
    }
}
