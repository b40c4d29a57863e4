package app.feed

/** Keys that tie a post's image in the feed to the fullscreen viewer's shared transition. */
object MediaIds {
    /** Guess: the key of post image [id], in the "post-" form the group posts use for their images. */
    fun keyFor(id: Long): String = "post-$id"
}
