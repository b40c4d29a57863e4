package app.comment.model

/** What a comment shown before the server confirmed it is waiting for. */
sealed interface PendingCommentState {
    /** Confirmed by the server: nothing pending. */
    data object None : PendingCommentState

    /** A new top-level comment being posted. */
    data object Posting : PendingCommentState

    /** A reply being posted. */
    data object Replying : PendingCommentState
}
