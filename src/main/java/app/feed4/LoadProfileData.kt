package app.feed4

/**
 * Event for loading the data of a profile.
 */
data class LoadProfileData(
    val profileId: String,
    val viewerProfileId: String?,
    val forceRefresh: Boolean
) : FeedEvent
