package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The coach chat's messages through [repository]. */
class CoachMessagesUseCase(val repository: DraletoCoachRepositoryImpl) {

    /** Sends the feedback [text] typed in the coach's settings (SendFeedback), tied to no chat. */
    suspend fun sendFeedback(text: String) = repository.sendCoachFeedback(null, text)

    /** Sends the report [feedback] on the chat [chatId] (CoachFeedbackLogger). */
    suspend fun submitCoachFeedback(chatId: Long, feedback: String) = repository.sendCoachFeedback(chatId, feedback)
}
