package app.feed4

import app.feed2.FeedPostListItem
import group.model.Post
import kotlinx.coroutines.CoroutineScope

/**
 * [fetchPostsJob] in the job form the posts-page load (LoadPostsLambda) runs inside its
 * coroutineScope: every post of [posts] resolved concurrently into its list item, input order kept.
 */
internal class FetchPostsJob(
    private val posts: List<Post>,
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope): List<FeedPostListItem> = posts.fetchPostsJob(viewModel)
}
