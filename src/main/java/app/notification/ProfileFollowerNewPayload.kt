/*
 * Notification event for a new profile follower; the public constructor fixes type to
 * "profile.follower.new" and takes only the follower's id and username.
 */
package app.notification

data class ProfileFollowerNewPayload private constructor(
  override val type: String,
  val followerId: String,
  val followerUsername: String,
) : NotificationEvent {
  constructor(
    followerId: String,
    followerUsername: String,
  ) : this("profile.follower.new", followerId, followerUsername)

  override fun toString(): String =
    "ProfileFollowerNew(type=$type, followerId=$followerId, followerUsername=$followerUsername)"
}
