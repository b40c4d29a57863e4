/*
 * A pending reply removal holding the removed reply for restoring.
 */
package app.social.comments

import app.comment.model.SocialCommentItem

data class Reply(
    override val postId: Long,
    val commentId: Long,
    val reply: SocialCommentItem
) : Timestamped
