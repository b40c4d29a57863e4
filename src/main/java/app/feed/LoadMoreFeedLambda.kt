/*
 * Fetches the page after the given cursor for the current user's id without forcing a refresh. It
 * turns the page's posts into list items through PreparePostsLambda inside a coroutineScope, then
 * appends them to the feed already shown. Both outcomes clear isLoadingMoreFeed. Success also
 * stores the next cursor and re-evaluates banner visibility, while failure records the mapped
 * failure and a message.
 */
package app.feed

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import failuremapping.toSocialFailure
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

// Loads the next feed page and appends its posts, dropping duplicate posts.
suspend fun loadMoreFeedLambda(
    viewModel: FeedViewModel,
    cursor: String?
) {
    when (val response = viewModel.feedLoader.loadFeedPage(
        viewedProfileId = viewModel.currentUser?.id,
        cursor = cursor,
        forceRefresh = false
    )) {
        is Response.Success -> {
            val feedPage = response.data
            val newFeedPostListItems = coroutineScope(
                PreparePostsLambda(feedPage.posts, viewModel)
            )

            // distinctBy keeps the first copy of each id, so current posts A, B plus new B, C give
            // A, B, C, with the existing B item kept.
            viewModel._uiState.update { currentState ->
                currentState.copy(
                    isLoadingMoreFeed = false,
                    feedPosts = (currentState.feedPosts + newFeedPostListItems)
                        .distinctBy { it.postId },
                    feedNextCursor = feedPage.nextCursor
                )
            }
            viewModel.updateBannerVisibility()
        }
        is Response.Error -> {
            viewModel._uiState.update {
                it.copy(
                    isLoadingMoreFeed = false,
                    errorFailure = toSocialFailure(response.failure),
                    errorMessage = response.errorMessage.ifBlank {
                        // Used only when the response's own message is blank, with the fixed text
                        // as the last fallback.
                        response.failure.message ?: "Error loading more feed"
                    }
                )
            }
        }
    }
}
