package app.groupitems

/** The loading skeleton rows' content type by index: the lazy list default ([app.ui.ListContentType]). */
typealias SkeletonContentType = app.ui.ListContentType
