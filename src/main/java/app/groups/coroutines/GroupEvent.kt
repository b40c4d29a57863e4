package app.groups.coroutines

import group.model.Group

/**
 * What the group search route (SearchRoute) sends GroupFeedViewModel ([GroupFeedViewModel.onEvent]),
 * besides the [BadgeType] events the other search screens send.
 */
sealed interface GroupEvent {
    /** The route entered composition (sent once): the suggestions are loaded if none are yet. */
    data object StartListening : GroupEvent

    /** A group of the user's groups list was opened: the "groupOpen" section is logged. */
    data class SelectGroup(val group: Group) : GroupEvent

    /** A suggested or found group's join button. */
    data class JoinGroup(val group: Group) : GroupEvent

    /** The search bar's text; [filter] is a search filter, which the route always leaves null. */
    data class SearchGroup(val query: String, val filter: String?) : GroupEvent
}
