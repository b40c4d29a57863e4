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
 * The counts and flags after the viewer's reaction went from [old] to [new] (null: none): the old
 * reaction's count drops, the new one's rises (never below zero) and the flags show [new].
 */
fun ReactionState.withReactionChange(old: ReactionType?, new: ReactionType?): ReactionState {
    var likes = numLikes
    var dislikes = numDislikes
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

/**
 * [state] after the viewer taps [action]: tapping the reaction already given takes it back, tapping
 * the other one moves the reaction over.
 */
fun applyReaction(state: ReactionState, action: ReactionType): ReactionState {
    val old = when {
        state.isLiked -> ReactionType.Like
        state.isDisliked -> ReactionType.Dislike
        else -> null
    }
    return state.withReactionChange(old, if (old == action) null else action)
}
