/*
 * Pairs a shared image viewer item with an aspect ratio.
 */
package app.feed3

import app.ui.SharedImageViewerItem

data class FeedSelectedImage(
    val item: SharedImageViewerItem,
    val aspectRatio: Float,
)
