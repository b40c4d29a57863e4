package app.social.chat

/** A comment's reaction counts and the viewer's own reaction flags, as the comment reaction job (ActionDispatcher2) reads them. */
data class ReactionSummary(
    val likeCount: Int,
    val dislikeCount: Int,
    val isLiked: Boolean,
    val isDisliked: Boolean
)
