/*
 * Deletes a post from the feed optimistically and rolls the list back if the server refuses. It
 * snapshots the current state, removes the matching post from a copy of the list, and launches the
 * list update at once. It then calls the repository. Success logs an analytics event, and an error
 * writes the snapshot's list back with an error message.
 */
package app.feed

import app.feed2.FeedPostListItem
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mathutil.StringUtils

class DeletePostLambda(
    private val post: FeedPostListItem,
    private val viewModel: FeedViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val previousPosts = viewModel.stateFlow.value
        val optimisticPosts = previousPosts.feedPosts.toMutableList().let {
            val index = it.indexOfFirst { entry -> entry.postId == post.postId }
            if (index == -1) {
                // The post is no longer in the feed, so there is nothing to delete.
                return
            } else {
                it.removeAt(index)
            }
            it
        }
        // Launched rather than awaited, so the shortened list can reach the UI while the delete
        // request is still pending.
        scope.launch {
            updateItemsLambda(viewModel, optimisticPosts)
        }

        val response = viewModel.postRepository.deletePost(post.postId, post.profileId)
        when (response) {
            is Response.Success<*> -> viewModel.analyticsTracker.logSimpleEvent("postDelete")
            is Response.Error -> viewModel.stateFlow.update { current ->
                current.copyWith(
                    errorFailure = ErrorMapper.map(response.failure),
                    errorMessage = if (StringUtils.isNullOrEmpty(response.errorMessage)) "Error deleting post" else response.errorMessage,
                    feedPosts = previousPosts.feedPosts,
                )
            }
        }
    }
}
