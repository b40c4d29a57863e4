package app.keys

import app.comment.model.SocialCommentItem

/** The comments list's row key: the comment's id (guess: the id, the one unique field). [mode] is the lambda kind the compiled caller passes. */
class CommentKey(private val mode: Int) : (Any?) -> Any {
    override fun invoke(comment: Any?): Any = (comment as SocialCommentItem).id
}
