package app.contenttypes

/** The notes list's content type by row index, the lazy list default: the project's [app.ui.ListContentType]. */
typealias ItemContentTypeFactory = app.ui.ListContentType
