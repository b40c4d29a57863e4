package app.feed4

import group.model.Post
import kotlinx.coroutines.sync.withPermit
import app.feed2.FeedPostListItem

/**
 * Each media size lookup takes one of requestLimiter's permits, so at most four run at once.
 */
internal suspend fun FeedViewModel.asyncPostLoader(post: Post): FeedPostListItem {
    return requestLimiter.withPermit {
        resolveMediaSize(post)
    }
}
