package app.grid

/** The contentType of a lazy list built from a list with no content types: null for every row ([app.ui.GroupItemLambda]). */
typealias WidgetContentTypeLambda = app.ui.GroupItemLambda
