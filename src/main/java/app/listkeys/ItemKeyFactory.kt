package app.listkeys

/** The notes list's key by row index (app.swipe.SwitchLambda, items(notes, key)): [ListItemKey]. */
typealias ItemKeyFactory = ListItemKey
