package chat

import app.retry.RetryAction

/**
 * A coach message of text alone that failed to send to the open chat, which the error placeholder
 * retries (CoachViewModelAction, through coach.ResendTextMessageTask): its [message] and [localId].
 * Guess: the fields a resend through CoachChatViewModel.sendMessage needs.
 */
data class FailedTextMessage(val message: String, val localId: String) : RetryAction
