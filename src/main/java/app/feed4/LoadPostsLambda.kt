/*
 * Fetches one page of a profile's posts from the given cursor, passes it through FetchPostsJob and
 * merges the output into the shared UI state. On success the new items are appended, deduplicated
 * and sorted, and the next cursor is stored. On failure only the error fields and the more-posts
 * flag change. Responses for a profile that is no longer lastOpenedPostId are dropped, and every
 * write goes through a compareAndSet retry loop.
 */
package app.feed4

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.coroutineScope

class LoadPostsLambda(
    private val viewModel: FeedViewModel,
    private val profileId: String,
    private val cursor: String?
) {
    suspend operator fun invoke() {
        val result = viewModel.profilePostsRepository.getProfilePosts(profileId, 20, cursor)
        when (result) {
            is Response.Success -> {
                if (viewModel.lastOpenedPostId != profileId) {
                    return
                }
                // Second guard, on success only: the profile is still the last opened one but
                // isCurrentPostSelected is false, so the feed is reset and this page discarded.
                if (!viewModel.isCurrentPostSelected(this.profileId)) {
                    viewModel.resetFeed()
                    return
                }
                val posts = result.data.posts
                // coroutineScope waits for every child that FetchPostsJob starts before returning,
                // and a failure there leaves invoke before any state is written.
                val fetched = coroutineScope {
                    FetchPostsJob(posts, viewModel)(this)
                }
                while (true) {
                    // distinctBy keeps the first occurrence, so a post already shown wins over the
                    // fetched copy: current 1, 2 plus fetched 2, 3 gives 1, 2, 3 with the old item
                    // 2.
                    val currentState = viewModel.uiState.value
                    // Append the new page, drop duplicates by post id and keep the feed order
                    val merged = (currentState.profilePosts + fetched)
                        .distinctBy { post -> post.postId }
                        .sortedWith(PostOrderComparator(1))
                    // A blank cursor is stored as null, so postsNextCursor is either null or
                    // non-blank.
                    val nextCursor = result.data.nextCursor
                    val copy = currentState.copy(
                        isLoadingMorePosts = false,
                        profilePosts = merged,
                        postsNextCursor = if (!nextCursor.isBlank()) nextCursor else null
                    )
                    if (viewModel.uiState.compareAndSet(currentState, copy)) {
                        return
                    }
                }
            }

            is Response.Error -> {
                if (viewModel.lastOpenedPostId != profileId) {
                    return
                }
                while (true) {
                    val currentState = viewModel.uiState.value
                    // Posts and cursor are kept, so the pages already loaded stay shown and the
                    // same cursor remains stored.
                    val failureError = ErrorMapper.map(result.failure)

                    val copy = currentState.copy(
                        isLoading = currentState.isLoading,
                        isLoadingGroups = currentState.isLoadingGroups,
                        isLoadingPosts = currentState.isLoadingPosts,
                        isLoadingMorePosts = false,
                        errorFailure = failureError,
                        errorMessage = result.errorMessage,
                        profile = currentState.profile,
                        groups = currentState.groups,
                        profilePosts = currentState.profilePosts,
                        postsNextCursor = currentState.postsNextCursor,
                        locallyCreatedPostIds = currentState.locallyCreatedPostIds,
                        postingState = currentState.postingState,
                        shouldScrollToTop = currentState.shouldScrollToTop
                    )
                    if (viewModel.uiState.compareAndSet(currentState, copy)) {
                        return
                    }
                }
            }
        }
    }
}
