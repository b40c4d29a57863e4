package whatsnew

/**
 * An image that the what's-new screen opens full size: its address, its caption and its
 * width-to-height ratio for the detail view. Guess: the caption may be missing.
 */
data class SelectedImage(
    val imageUrl: String,
    val caption: String?,
    val aspectRatio: Float,
)
