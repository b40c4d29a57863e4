package app.ui

/** One image shown in the shared-element image viewer. */
data class SharedImageViewerItem(val transitionKey: String, val imageUrl: String)
