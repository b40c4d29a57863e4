/*
 * Value object pairing the profile to follow with the follower's profile id.
 */
package app.coach

data class FollowMember(
    val targetProfileId: String,
    val followerProfileId: String
) : FollowAction
