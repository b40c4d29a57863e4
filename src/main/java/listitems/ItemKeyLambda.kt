package listitems

/**
 * The key function of a lazy list keyed by its items as app.coach.DispatchFunction calls it (kind
 * 5): the item gives the row's key.
 */
typealias ItemKeyLambda = (item: Any?) -> Any
