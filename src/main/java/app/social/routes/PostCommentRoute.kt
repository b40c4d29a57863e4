package app.social.routes

/**
 * A null groupId means the post has no group; requireClearStack overrides the BaseViewModelUtils
 * flag.
 */
data class PostComment(
    val groupId: Long?,
    val postId: Long,
    val commentId: Long,
    override val requireClearStack: Boolean
) : BaseViewModelUtils

/** A group's post with its comments, opened from a notification or a shared link. */
data class PostCommentRoute(
    val groupId: Long,
    val postId: Long,
    val clearBackStack: Boolean,
) : social.SocialRoute
