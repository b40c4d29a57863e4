package app.reactions

import app.social.reactions.ReactionType

/** A post's reaction counts and the viewer's own reaction flags, as the feed's reaction jobs pass them. */
data class ReactionState(
    val numLikes: Int,
    val numDislikes: Int,
    val isLiked: Boolean,
    val isDisliked: Boolean
)

/**
 * [state] after the viewer taps [action]: tapping the reaction already given takes it back, tapping
 * the other one moves the reaction over (its count rises, the old one's drops, never below zero).
 */
fun applyReaction(state: ReactionState, action: ReactionType): ReactionState {
    val old = when {
        state.isLiked -> ReactionType.Like
        state.isDisliked -> ReactionType.Dislike
        else -> null
    }
    val new = if (old == action) null else action
    var likes = state.numLikes
    var dislikes = state.numDislikes
    when (old) {
        ReactionType.Like -> likes--
        ReactionType.Dislike -> dislikes--
        null -> Unit
    }
    when (new) {
        ReactionType.Like -> likes++
        ReactionType.Dislike -> dislikes++
        null -> Unit
    }
    return ReactionState(
        numLikes = likes.coerceAtLeast(0),
        numDislikes = dislikes.coerceAtLeast(0),
        isLiked = new == ReactionType.Like,
        isDisliked = new == ReactionType.Dislike
    )
}
