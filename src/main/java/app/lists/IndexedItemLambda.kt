package app.lists

/**
 * The key and content-type functions of the ranking list by index (SwitchLambdaDispatcher kind 2:
 * IndexedItemLambda(2, key selector, rows) and IndexedItemLambda(3, content-type selector, rows)):
 * the list's [app.listkeys.ListItemKey], which hands the row at the index to the selector.
 */
typealias IndexedItemLambda = app.listkeys.ListItemKey
