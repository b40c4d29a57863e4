package app.feed4

/**
 * A navigation callback of the social screens: it is handed the id (of a profile, group, post or
 * chat) to open. The screens receive it as a captured lambda and call invoke(id).
 */
typealias NavigationHandler = (Any?) -> Unit
