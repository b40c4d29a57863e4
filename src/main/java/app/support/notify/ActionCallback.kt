package app.support.notify

/**
 * Where the user opened their groups, as the "myGroupsOpen" analytics event names it ([value]).
 * Guess: FEED is the feed's entry (FeedViewModel.trackMyGroupsOpenFromFeed logs "feed"); the value
 * strings come from the names, as analytics.FeedTab and analytics.GroupsTab do.
 */
enum class ActionCallback(val value: String) {
    FEED("feed"),
}
