/*
 * Holds one page of comments and the cursor for the next page, with a hashCode that combines both
 * fields and a custom toString.
 */
package social.comments

import app.comment.model.SocialCommentItem

data class CommentsPage(
    val nextCursor: String?,
    val comments: ArrayList<SocialCommentItem>
) {
    override fun hashCode(): Int =
        comments.hashCode() * 31 + (nextCursor?.hashCode() ?: 0)

    override fun toString(): String =
        "CommentsPageResult(comments=$comments, nextCursor=$nextCursor)"
}
