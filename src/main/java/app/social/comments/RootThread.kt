/*
 * A pending root-thread removal, with its thread and removed count.
 */
package app.social.comments

import app.comment.model.SocialCommentThread

data class RootThread(
    override val postId: Long,
    val commentId: Long,
    val thread: SocialCommentThread,
    val removedCount: Int
) : Timestamped
