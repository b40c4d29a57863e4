/*
 * Identifies a reply's target: a root comment, an optional reply within it, a username and preview
 * text.
 */
package app.comment.model

data class CommentReplyTarget(
    val rootCommentId: Long,
    val targetReplyId: Long?,
    val username: String,
    val previewText: String
)
