package app.feed

import app.feed2.FeedPostListItem
import group.model.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The body that FeedViewModel runs in coroutineScope for a loaded feed page: every post is
 * prepared at once (its backend image size, or the client-side lookup) and the page keeps its
 * order.
 */
internal class PreparePostsLambda(
    private val posts: List<Post>,
    private val viewModel: FeedViewModel,
) : suspend (CoroutineScope) -> List<FeedPostListItem> {

    override suspend fun invoke(scope: CoroutineScope): List<FeedPostListItem> =
        posts.map { post -> scope.async { viewModel.prepareListItem(post) } }.awaitAll()
}
