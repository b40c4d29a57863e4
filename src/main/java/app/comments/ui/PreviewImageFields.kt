package app.comments.ui

import app.ui.SharedImageViewerItem

// The image preview dialog (ImagePreviewDialog) reads the shared-image item it is handed under these
// names: its transition key is the image's cache key, as UiHelpers.buildSharedImageCacheKey pairs them.

/** The key the previewed image is cached under, combined with [url] into the request's cache key. */
internal val SharedImageViewerItem.cacheKey: String get() = transitionKey

/** The previewed image's address. */
internal val SharedImageViewerItem.url: String get() = imageUrl
