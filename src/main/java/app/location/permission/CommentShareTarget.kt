package app.location.permission

/** A comment as the share sheet shares it: the post [postId] it is under and the comment [commentId]. */
data class CommentShareTarget(
    val postId: Long,
    val commentId: Long
) : ShareTarget
