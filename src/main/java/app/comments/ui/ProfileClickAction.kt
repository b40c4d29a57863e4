/*
 * When invoked, passes the captured comment's author profile id to the profile-click callback.
 */
package app.comments.ui

import app.comment.model.SocialCommentItem

class ProfileClickAction(
    val onProfileClick: (String) -> Unit,
    val comment: SocialCommentItem,
    val mode: Int
) : Function0<Unit> {
    override operator fun invoke() = onProfileClick(comment.authorProfileId)
}
