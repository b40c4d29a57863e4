package priveria

/**
 * A row of the social search results as the history list names it (PermissionComposables.HistoryItem
 * draws a [app.groups.coroutines.GroupResult] or a [app.groups.coroutines.ProfileResult]): their
 * common parent, [app.groups.coroutines.GroupSearchItem].
 */
typealias PriveRiaItem = app.groups.coroutines.GroupSearchItem
