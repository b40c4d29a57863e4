package lazylist

/** A lazy list row's content type by index: the lazy list default ([app.ui.ListContentType]). */
typealias IndexedContentType = app.ui.ListContentType
