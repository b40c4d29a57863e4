/*
 * Resolves each post through StringResources.resolve with a null second argument and returns the
 * results in post order. It logs the post count first, and an empty list gives an empty result.
 */
package app.feed

import android.os.SystemClock
import android.util.Log
import group.model.Post
import images.StringResources
import java.util.concurrent.atomic.AtomicInteger

class FeedImagePreparer(private val posts: ArrayList<Post>) {
    suspend fun prepare(): List<Any?> {
        val totalPosts = posts.size
        val prepStartedAt = SystemClock.elapsedRealtime()
        val totalCandidates = AtomicInteger(0)
        val sharedCache = AtomicInteger(0)
        val disk = AtomicInteger(0)
        val network = AtomicInteger(0)
        Log.d("FeedImageResolver", "prepare_feed start totalPosts=$totalPosts")

        return posts.map { post ->
            StringResources.resolve(post, null)
        }
    }
}
