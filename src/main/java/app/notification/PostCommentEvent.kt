/*
 * Holds a new comment on a post; groupId is nullable because NotificationFactory accepts the
 * payload without a group id, and commentContent may be empty.
 */
package app.notification

data class PostCommentEvent(
    val groupId: Long?,
    val postId: Long,
    val commentId: Long,
    val commentContent: String,
    val actorUsername: String
) : NotificationEvent {
    override val type: String = "post.comment.new"

    override fun toString(): String =
        "PostComment(type=$type, groupId=$groupId, postId=$postId, commentId=$commentId, " +
            "commentContent=$commentContent, actorUsername=$actorUsername)"
}
