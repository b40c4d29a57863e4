/*
 * Puts an uploaded post into the feed after a two-second pause and records its id as locally
 * created. It then shows the POSTED state for one second before resetting it to NONE.
 */
package app.feed

import app.feed3.FeedEvent
import group.model.Post
import kotlinx.coroutines.flow.update

internal class PollingRefreshJob(
    private val viewModel: FeedViewModel,
    private val post: Post,
    private val groupId: Long
) {
    suspend operator fun invoke() {
        // prepareListItem runs before the delay and outside the update lambda, so a retried update
        // does not repeat it.
        val newPost = viewModel.prepareListItem(post)
        kotlinx.coroutines.delay(2_000)
        // Replace the local placeholder with the uploaded post, or put the uploaded post on top
        viewModel.stateFlow.update { state ->
            val nextFeedPosts = if (state.feedPosts.any { it.postId == groupId }) {
                state.feedPosts.map { current ->
                    if (current.postId == groupId) newPost else current
                }
            } else {
                // Any existing entry with the new post's id is removed first, so the prepended
                // post is not listed twice.
                listOf(newPost) + state.feedPosts.filterNot { it.postId == newPost.postId }
            }
            // groupId is removed from locallyCreatedPostIds and the new post's id is added in its
            // place.
            state.copy(
                feedPosts = nextFeedPosts,
                locallyCreatedPostIds = state.locallyCreatedPostIds - groupId + newPost.postId,
                postingState = FeedEvent.POSTED
            )
        }
        kotlinx.coroutines.delay(1_000)
        viewModel.stateFlow.update {
            it.copy(
                postingState = FeedEvent.NONE,
            )
        }
    }
}
