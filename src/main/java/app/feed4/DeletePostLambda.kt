/*
 * Deletes one post through the repository, then updates the shared profile UI state to match the
 * outcome. On success it removes the post from the shown list and from the locally created ids,
 * clears any error, logs an event and emits a refresh. On failure it puts back the list captured
 * at construction and records the mapped error. Both branches write uiState through a read, copy
 * and compareAndSet loop, so a concurrent writer makes the loop retry on the newer state instead
 * of being overwritten.
 */
package app.feed4

import app.feed2.FeedPostListItem
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class DeletePostLambda(
    private val viewModel: FeedViewModel,
    private val postId: Long,
    private val postId2: String,
    private val posts: List<FeedPostListItem>
) {
    suspend operator fun invoke() {
        val response = viewModel.postRepository.deletePost(postId, postId2)
        when (response) {
            is Response.Success<*> -> {
                // Raised on success only; the error branch leaves this flag as it was.
                viewModel.shouldRefresh = true
                while (true) {
                    val currentState = viewModel.uiState.value
                    // Matched on the Long id only, while postId2 goes to the repository and
                    // nowhere else; with posts 5, 7, 9 and postId 7 the list becomes 5, 9.
                    val list = currentState.profilePosts.filter { post ->
                        post.postId != postId
                    }

                    val copy = currentState.copy(
                        profilePosts = list,
                        locallyCreatedPostIds = currentState.locallyCreatedPostIds - postId,
                        postingState = currentState.postingState,
                        errorFailure = null,
                        errorMessage = null,
                        shouldScrollToTop = currentState.shouldScrollToTop
                    )
                    // compareAndSet fails if another coroutine replaced uiState after the read, so
                    // the filter and copy rerun on the newer state.
                    if (viewModel.uiState.compareAndSet(currentState, copy)) {
                        break
                    }
                }
                // The event is logged and the refresh emitted only after the new state is stored.
                viewModel.analyticsTracker.logSimpleEvent("postDelete")
                viewModel.refreshCoordinator.emitRefresh()
            }

            is Response.Error -> {
                while (true) {
                    val currentState2 = viewModel.uiState.value
                    val errorFailure = ErrorMapper.map(response.failure)

                    // Restore the list that was shown before the deletion was attempted
                    val copy3 = currentState2.copy(
                        errorFailure = errorFailure,
                        errorMessage = response.errorMessage,
                        isLoading = currentState2.isLoading,
                        isLoadingGroups = currentState2.isLoadingGroups,
                        isLoadingPosts = currentState2.isLoadingPosts,
                        isLoadingMorePosts = currentState2.isLoadingMorePosts,
                        profile = currentState2.profile,
                        groups = currentState2.groups,
                        profilePosts = posts,
                        postsNextCursor = currentState2.postsNextCursor,
                        locallyCreatedPostIds = currentState2.locallyCreatedPostIds,
                        postingState = currentState2.postingState,
                        shouldScrollToTop = currentState2.shouldScrollToTop
                    )
                    if (viewModel.uiState.compareAndSet(currentState2, copy3)) {
                        break
                    }
                }
            }
        }
    }
}
