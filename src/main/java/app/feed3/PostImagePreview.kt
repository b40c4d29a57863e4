package app.feed3

import app.ui.SharedImageViewerItem

/**
 * The post or comment image the feed shows fullscreen, with the scale (aspect ratio) used to size
 * it. Guess: the image is a [SharedImageViewerItem], as in [FeedSelectedImage].
 */
data class PostImagePreview(
    val image: SharedImageViewerItem,
    val scale: Float,
)
