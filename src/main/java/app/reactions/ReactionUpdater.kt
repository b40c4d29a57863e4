package app.reactions

import app.social.chat.ReactionSummary
import app.social.reactions.ReactionType

/** Applies a viewer's reaction tap to a comment's [ReactionSummary]. */
object ReactionUpdater {

    /** [summary] after the viewer taps [action]: hands on to [applyReaction], which the feed's posts use for the same tap. */
    fun applyReaction(summary: ReactionSummary, action: ReactionType): ReactionSummary {
        val state = applyReaction(
            ReactionState(summary.likeCount, summary.dislikeCount, summary.isLiked, summary.isDisliked),
            action
        )
        return ReactionSummary(state.numLikes, state.numDislikes, state.isLiked, state.isDisliked)
    }
}
