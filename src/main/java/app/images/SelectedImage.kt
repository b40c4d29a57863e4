package app.images

import app.ui.SharedImageViewerItem

/**
 * The image opened from a group's feed, under the name the group detail list (CommentsListContent) reads its shared
 * transition key from.
 */
typealias SelectedImage = app.feed3.FeedSelectedImage

/** The opened item, under the name the group detail list (CommentsListContent) reads its transition key from. */
val SelectedImage.selected: SharedImageViewerItem get() = item
