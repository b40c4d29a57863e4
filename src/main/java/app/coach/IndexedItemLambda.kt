package app.coach

/**
 * The key (or content-type) function of an indexed lazy list as [DispatchFunction] calls it: the
 * item's position and the item itself give the row's key. Its index-keyed kinds (0, 1, 9-11 and the
 * default) wrap one of these, e.g. the group members lists' MemberKeyProvider.
 */
typealias IndexedItemLambda = (index: Int, item: Any?) -> Any
