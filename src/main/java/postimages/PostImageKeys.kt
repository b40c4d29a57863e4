package postimages

/** Shared element keys of the feed post images. */
object PostImageKeys {
    /** Guess: the key the image viewer matches a post's image by, in the "post-id" form the group posts use. */
    fun imageKey(postId: Long): String = "post-$postId"
}
