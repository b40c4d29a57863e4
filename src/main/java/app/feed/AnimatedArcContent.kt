package app.feed

/** Where a feed post's image size came from: the service, the image itself (client) or nowhere. */
enum class AnimatedArcContent {
    BACKEND,
    CLIENT,
    NONE,
}

/** [AnimatedArcContent] under the name the feed view model names it by. */
typealias ImageSizeSource = AnimatedArcContent
