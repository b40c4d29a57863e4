package commonui

/** A lazy list row's content type by index: the lazy list default ([app.ui.ListContentType]). */
typealias ListContentType = app.ui.ListContentType
