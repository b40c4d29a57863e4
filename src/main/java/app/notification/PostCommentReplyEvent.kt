/*
 * Holds a reply under a comment; as in PostCommentEvent, groupId may be null and replyContent may
 * be empty when the payload lacks them.
 */
package app.notification

data class PostCommentReplyEvent(
    val groupId: Long?,
    val postId: Long,
    val commentId: Long,
    val replyContent: String,
    val actorUsername: String
) : NotificationEvent {
    override val type: String = "post.comment.reply.new"

    override fun toString(): String =
        "PostCommentReply(type=$type, groupId=$groupId, postId=$postId, commentId=$commentId, " +
            "replyContent=$replyContent, actorUsername=$actorUsername)"
}
