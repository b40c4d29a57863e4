/*
 * Notification event for a follow request on a profile; the public constructor fixes type to
 * "profile.follower.new_request", and toString prints the name without the Payload suffix.
 */
package app.notification

data class ProfileFollowerNewRequestPayload private constructor(
  override val type: String,
  val followerId: String,
  val followerUsername: String,
) : NotificationEvent {
  constructor(
    followerId: String,
    followerUsername: String,
  ) : this("profile.follower.new_request", followerId, followerUsername)

  override fun toString(): String =
    "ProfileFollowerNewRequest(type=$type, followerId=$followerId, followerUsername=$followerUsername)"
}
