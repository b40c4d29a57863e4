/*
 * Handles a reaction tap: it plays a haptic effect, sets isUserInteraction to true, sets
 * reactionState, then reports a reaction. Modes 0 and 1 play Medium and send Like, differing only
 * in whether reactionState becomes false or true. Modes 2 and above play Light, set reactionState
 * to true and send Dislike.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import app.permission.HapticVibrator
import app.permission.TextStyle2
import app.social.reactions.ReactionType

class ReactionClickAction(
    val draletoVibrator: HapticVibrator,
    val onReactionClick: (ReactionType) -> Unit,
    val isUserInteraction: MutableState<Boolean>,
    val reactionState: MutableState<Boolean>,
    val mode: Int
) : Function0<Unit> {
    /**
     * The state writes come before the callback, so anything the callback triggers already sees
     * isUserInteraction as true and the new reactionState.
     */
    override operator fun invoke() = when (mode) {
        0 -> {
            draletoVibrator.playEffect(TextStyle2.Medium)
            isUserInteraction.value = true
            reactionState.value = false
            onReactionClick(ReactionType.Like)
        }

        1 -> {
            draletoVibrator.playEffect(TextStyle2.Medium)
            isUserInteraction.value = true
            reactionState.value = true
            onReactionClick(ReactionType.Like)
        }

        2 -> {
            draletoVibrator.playEffect(TextStyle2.Light)
            isUserInteraction.value = true
            reactionState.value = true
            onReactionClick(ReactionType.Dislike)
        }

        else -> {
            draletoVibrator.playEffect(TextStyle2.Light)
            isUserInteraction.value = true
            reactionState.value = true
            onReactionClick(ReactionType.Dislike)
        }
    }
}
