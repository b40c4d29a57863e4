package app.feed

/** How a post's photo is shaped, which decides how the feed frames it. */
enum class ImageAspect {
    PORTRAIT,
    LANDSCAPE,
    SQUARE
}
