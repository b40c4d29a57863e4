/*
 * Loads a profile's groups and writes them into the shared profile UI state, ending the groups
 * loading flag. A failed request prints its stack trace and is treated as an empty list, so
 * loading stops with no groups rather than keeping old ones. The result is dropped when
 * lastOpenedPostId no longer equals the requested profileId. The write uses a compareAndSet retry
 * loop so that concurrent state updates are not lost.
 */
package app.feed4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class LoadGroupsLambda(
    private val viewModel: FeedViewModel,
    private val profileId: String
) {
    suspend operator fun invoke() {
        val response = viewModel.socialRepository.getProfileGroups(profileId, 20, 0)
        val list = when (response) {
            is Response.Success -> {
                response.data.groups.map { response2 -> response2.toGroup() }
            }

            is Response.Error -> {
                response.failure.printStackTrace()
                emptyList()
            }
        }

        // Ignore results for a profile that is no longer shown
        if (viewModel.lastOpenedPostId != profileId) {
            return
        }
        while (true) {
            val currentState = viewModel.uiState.value
            val copy = currentState.copy(
                isLoading = currentState.isLoading,
                isLoadingGroups = false,
                isLoadingPosts = currentState.isLoadingPosts,
                isLoadingMorePosts = currentState.isLoadingMorePosts,
                errorFailure = currentState.errorFailure,
                errorMessage = currentState.errorMessage,
                profile = currentState.profile,
                groups = list,
                profilePosts = currentState.profilePosts,
                postsNextCursor = currentState.postsNextCursor,
                locallyCreatedPostIds = currentState.locallyCreatedPostIds,
                postingState = currentState.postingState,
                shouldScrollToTop = currentState.shouldScrollToTop
            )
            // Returns only once its own copy is stored; a failed compareAndSet rebuilds the copy
            // from the latest state.
            if (viewModel.uiState.compareAndSet(currentState, copy)) {
                return
            }
        }
    }
}
