package messages

/** The chat list's key by row index (items(list, key)): the project's [app.listkeys.ListItemKey]. */
typealias IndexedKeyProvider = app.listkeys.ListItemKey
