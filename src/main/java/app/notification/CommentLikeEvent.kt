/*
 * Holds a like on a comment, identified by group, post and comment ids; NotificationFactory builds
 * it only when every field is present.
 */
package app.notification

data class CommentLikeEvent(
    val groupId: Long,
    val postId: Long,
    val commentId: Long,
    val actorUsername: String
) : NotificationEvent {
    override val type: String = "post.comment.like.new"

    override fun toString(): String =
        "CommentLike(type=$type, groupId=$groupId, postId=$postId, commentId=$commentId, actorUsername=$actorUsername)"
}
