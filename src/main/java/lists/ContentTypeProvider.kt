package lists

/** The chat list's content type by row index, the lazy list default: the project's [app.ui.ListContentType]. */
typealias ContentTypeProvider = app.ui.ListContentType
