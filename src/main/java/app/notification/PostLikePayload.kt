/*
 * Notification event for a like on a post; the public constructor always sets type to
 * "post.like.new", so callers cannot choose another type.
 */
package app.notification

data class PostLikePayload private constructor(
  override val type: String,
  val groupId: Long,
  val postId: Long,
  val actorUsername: String,
) : NotificationEvent {
  constructor(
    groupId: Long,
    postId: Long,
    actorUsername: String,
  ) : this("post.like.new", groupId, postId, actorUsername)

  override fun toString(): String =
    "PostLike(type=$type, groupId=$groupId, postId=$postId, actorUsername=$actorUsername)"
}
