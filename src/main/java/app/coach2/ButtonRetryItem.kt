package app.coach2

import app.chat.items.ErrorMessage

/**
 * Guess: the chat's retry entry (the error item whose retry button resends the failed turn), under the
 * name SendCoachMessageLambda drops earlier retry buttons by before it appends a new message.
 */
typealias ButtonRetryItem = ErrorMessage
