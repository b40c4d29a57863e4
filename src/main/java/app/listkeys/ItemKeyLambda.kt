package app.listkeys

/** The key of a lazy list row by its index, from a key selector over the items ([ListItemKey]). */
typealias ItemKeyLambda = ListItemKey
