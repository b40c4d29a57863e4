package app.social.comments

/** What a comment action was, for the error the comment sheet shows when it fails. */
enum class CommentActionDetail { AddComment, ReplyToComment }

/** One-off events of the comment sheet ([CommentViewModel.eventFlow]). */
sealed interface CommentsEvent {
    /** Posting a comment or a reply ([action]) failed with [errorMessage]. */
    data class ActionError(val action: CommentActionDetail, val errorMessage: String) : CommentsEvent
}

/** A comment or reply reached the server. */
data object CommentSentEvent : CommentsEvent
