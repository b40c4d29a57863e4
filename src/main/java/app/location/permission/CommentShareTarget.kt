package app.location.permission

/** A comment of the post [postId] as the share sheet shares it (FeedShareUiKt). */
data class CommentShareTarget(
    val postId: Long,
    val commentId: Long
) : ShareTarget
