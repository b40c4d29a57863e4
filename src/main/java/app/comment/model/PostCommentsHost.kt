/*
 * Describes the post whose comments are shown, with an optional prioritized comment.
 */
package app.comment.model

data class PostCommentsHost(
    val postId: Long,
    val postAuthorProfileId: String,
    val baseCommentsCount: Int,
    val prioritizedCommentId: Long?
)
