package app.lists

/** The key of a lazy list row by its index, from a key selector over the items ([app.listkeys.ListItemKey]). */
typealias ListKeyLambda = app.listkeys.ListItemKey
