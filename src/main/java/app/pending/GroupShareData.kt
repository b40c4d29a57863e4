package app.pending

import app.location.permission.GroupShareTarget
import shareables.ShareablePost

/**
 * What the group detail screen's share sheet shows for a post (Post.toPostUiModel): the [post],
 * the group [target] its link points to, and the sheet's [title] and [message] (the screen falls
 * back to shareTitle/shareMessage of the post when they are null).
 */
data class GroupShareData(
    val post: ShareablePost,
    val target: GroupShareTarget,
    val title: String?,
    val message: String?,
)
