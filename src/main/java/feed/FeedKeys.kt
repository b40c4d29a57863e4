package feed

/**
 * Keys of the feed's shared elements. Guess: a post image's transition key is "post-" and the post
 * id, as the group screen's post images use.
 */
object FeedKeys {
    /** The shared-element key of post [id]'s image in the full-screen viewer. */
    fun imageKey(id: Long): String = "post-$id"
}
