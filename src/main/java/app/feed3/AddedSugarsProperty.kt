package app.feed3

import app.permission.HapticVibrator
import app.permission.TextStyle2
import app.social.comments.CommentSentEvent
import app.social.comments.CommentsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the comment sheet's events ([app.social.comments.CommentViewModel.eventFlow]) for the
 * haptics of the screens that host it; [kind] is the callers' case number (1, 2). Guess: both cases
 * play the success pattern when a comment or reply reached the server and leave errors to the sheet.
 */
class AddedSugarsProperty(
    private val vibrator: HapticVibrator,
    private val kind: Int,
) : FlowCollector<CommentsEvent> {
    override suspend fun emit(value: CommentsEvent) {
        if (value === CommentSentEvent) vibrator.playEffect(TextStyle2.Success)
    }
}
