/*
 * Groups a top-level comment with its replies and a flag for whether those replies are shown.
 */
package app.comment.model

data class SocialCommentThread(
    val comment: SocialCommentItem,
    val replies: List<SocialCommentItem>,
    val areRepliesVisible: Boolean
) {
    val repliesExpanded: Boolean get() = areRepliesVisible
}
