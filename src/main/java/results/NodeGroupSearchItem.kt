package results

/**
 * An item of the group search results, as ActionHandler's case 20 takes a picked result before reading it as a
 * [app.groups.coroutines.GroupResult]: [app.groups.coroutines.GroupSearchItem].
 */
typealias NodeGroupSearchItem = app.groups.coroutines.GroupSearchItem
