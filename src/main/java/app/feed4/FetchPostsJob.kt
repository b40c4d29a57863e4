/*
 * Turns each post into a feed item with one concurrent async load per post, then awaits them all
 * and returns results in input order.
 */
package app.feed4

import group.model.Post
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.feed2.FeedPostListItem

internal suspend fun List<Post>.fetchPostsJob(
    viewModel: FeedViewModel
): List<FeedPostListItem> = coroutineScope {
    map { post ->
        async {
            viewModel.asyncPostLoader(post)
        }
    }.awaitAll()
}
