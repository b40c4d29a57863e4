package app.feed4

/**
 * Event for loading the groups of a profile.
 */
data class LoadGroups(
    val profileId: String
) : FeedEvent
