package app.progress.actions

import app.ui.ListContentType

/**
 * The content type of a lazy list row by its index, as LazyListScope.items builds it without a
 * contentType (LazyRowContent's table rows): [ListContentType].
 */
typealias CopperProperty = ListContentType
