package app.ui

/** The contentType of a lazy list built from a list with no content types: null for every row ([app.ui.GroupItemLambda]). */
typealias ListItemLambda = GroupItemLambda
