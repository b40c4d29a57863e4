package shopping

/** The key of a shopping list row by its index, from a key selector over the rows ([app.listkeys.ListItemKey]). */
typealias ShoppingKeys = app.listkeys.ListItemKey
