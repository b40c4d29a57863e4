/*
 * Notification event for a like on a reply to a comment; the public constructor fixes type to
 * "post.comment.reply.like.new", and the event carries group, post and comment ids.
 */
package app.notification

data class ReplyLikePayload private constructor(
  override val type: String,
  val groupId: Long,
  val postId: Long,
  val commentId: Long,
  val actorUsername: String,
) : NotificationEvent {
  constructor(
    groupId: Long,
    postId: Long,
    commentId: Long,
    actorUsername: String,
  ) : this("post.comment.reply.like.new", groupId, postId, commentId, actorUsername)

  override fun toString(): String =
    "ReplyLike(type=$type, groupId=$groupId, postId=$postId, commentId=$commentId, actorUsername=$actorUsername)"
}
