package components

/**
 * Key of a shared image transition: the same address and caption on the list image and on its
 * full-size detail make them one shared element. Guess from the what's-new screen's call.
 */
data class SharedImageKey(
    val imageUrl: String,
    val caption: String?,
)
