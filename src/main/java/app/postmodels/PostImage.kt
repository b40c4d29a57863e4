package app.postmodels

/** Guess: one image of a post: its id, address and (when known) pixel size, as the post detail reads them. */
data class PostImage(
    val id: Long = 0L,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
