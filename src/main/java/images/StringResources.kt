package images

import app.feed.ImageSize
import app.feed2.FeedPostListItem
import app.mapping.toFeedPostListItem
import group.model.Post

/** The feed's post-to-row mapping under the name the feed's image preparation (app.feed.FeedImagePreparer) calls it. */
object StringResources {
    /**
     * The feed row of [post] with its image of [imageSize] (null when unknown): [toFeedPostListItem].
     * Guess: FeedImagePreparer's resolve(post, null) is this mapping, the one (Post, size?) function of the feed.
     */
    fun resolve(post: Post, imageSize: ImageSize?): FeedPostListItem = post.toFeedPostListItem(imageSize)
}
