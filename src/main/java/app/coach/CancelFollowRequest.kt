/*
 * Value object naming the target profile and the follower for a cancel-follow action.
 */
package app.coach

data class CancelFollowRequest(
    val targetProfileId: String,
    val followerProfileId: String
) : FollowAction
