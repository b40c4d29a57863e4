package app.support.notify

/**
 * Where the user started writing a post, as the "postCreateStart" analytics event names it
 * ([value]). Guess: FEED is the feed's entry (FeedViewModel.trackPostCreateStartFromFeed logs
 * "feed"); the value strings come from the names, as analytics.FeedTab and analytics.GroupsTab do.
 */
enum class BannerCallback(val value: String) {
    FEED("feed"),
}
