package listtypes

/**
 * The contentType lambda of the progress history list (`items(list)` with no contentType): every
 * row shares one content type, as [app.ui.GroupItemLambda] gives.
 */
typealias HistoryItemTypeGetter = app.ui.GroupItemLambda
