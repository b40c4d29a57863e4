package app.support.notify

/**
 * Where a new post was published, as the "postCreatedComplete" analytics event names it ([value]).
 * Only GROUP is built (the group feed's publish step, app.callbacks.PublishPostAction); the value
 * string comes from the name, as analytics.FeedTab and analytics.GroupsTab do.
 */
enum class PostCompleteSource(val value: String) {
    GROUP("group"),
}
