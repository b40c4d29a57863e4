/*
 * Pairs a profile id with its new following state.
 */
package app.social.state

data class SocialFollowStateEvent(
    val profileId: String,
    val isFollowing: Boolean,
)
