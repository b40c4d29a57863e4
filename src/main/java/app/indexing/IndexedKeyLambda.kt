package app.indexing

/** The key of a lazy grid row by its index, from a key selector over the items ([app.listkeys.ListItemKey]). */
typealias IndexedKeyLambda = app.listkeys.ListItemKey
