package B0

/** `B0.x0_2`, the key-by-index lambda of a lazy list's items(list, key): [app.listkeys.ListItemKey]. */
typealias x0_2 = app.listkeys.ListItemKey
