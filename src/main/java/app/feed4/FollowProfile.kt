package app.feed4

import profilemodel.Profile

/**
 * Event for following or unfollowing a profile.
 */
data class FollowProfile(
    val follow: Boolean,
    val profileToFollow: Profile,
    val myProfileId: String
) : FeedEvent
