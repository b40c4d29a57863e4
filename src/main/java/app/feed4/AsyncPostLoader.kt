package app.feed4

import group.model.Post
import kotlinx.coroutines.sync.withLock
import remotemodel.RemotePost

/**
 * Each media size lookup runs under requestLimiter, so these lookups never overlap.
 */
internal suspend fun FeedViewModel.asyncPostLoader(post: RemotePost): Post {
    return requestLimiter.withLock {
        resolveMediaSize(post)
    }
}
