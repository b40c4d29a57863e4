package app.feed4

/**
 * The group screens' navigation callback: the same id callback as [NavigationHandler] (the edit-group
 * entry casts it to that type), under the name the group screens import.
 */
typealias NavCallback = NavigationHandler
