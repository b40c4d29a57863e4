package app.support.notify

/**
 * Where a new post was published, as the "postCreatedComplete" analytics event names it ([value]).
 * FEED is the home feed's publish step (app.feed.FeedUpdateLambda), GROUP the group feed's
 * (app.callbacks.PublishPostAction); the value strings come from the names, as analytics.FeedTab
 * and analytics.GroupsTab do.
 */
enum class PostCompleteSource(val value: String) {
    FEED("feed"),
    GROUP("group"),
}
