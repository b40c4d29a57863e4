package lazylist

/** A lazy list row's key by index ([app.listkeys.ListItemKey]). */
typealias IndexedKeyFactory = app.listkeys.ListItemKey
