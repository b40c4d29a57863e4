package app.feed

/** The group post rows' content type by index: the lazy list default ([app.ui.ListContentType]). */
typealias FeedContentType = app.ui.ListContentType
