package app.support.notify

import app.sync3.CoachRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ChatMessageListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CoachSettings
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ConfirmationWithRepliesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.MemoryNoteDto
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.MemoryNotesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import java.util.Date

/**
 * The coach's data as the coach use cases read it: chats, messages, confirmations, settings and
 * memory notes, each a call of [CoachRepository] to the coach server. A server that can't be
 * reached, or answers with an error, comes back as [Response.Error]. The user's feedback on the
 * coach goes to the CoachFeedback collection through [logServices].
 */
class DraletoCoachRepositoryImpl(
    private val coachRepository: CoachRepository,
    private val logServices: LogServices,
) {

    /** Opens a chat with its first message; the answer holds the chat and the coach's replies. */
    suspend fun createChatAndReply(request: CreateChatAndReplyRequest): Response<CreateChatAndReplyResponse?> =
        coachRepository.createChatAndReply(request)

    /** Sends a message to an existing chat; the answer holds the coach's replies. */
    suspend fun createMessage(request: CreateMessageRequest): Response<List<ReplyResponse>?> =
        coachRepository.sendMessage(request)

    /** The messages of [chatId] that changed since [startDate] (all of them when null). */
    suspend fun getChatMessages(chatId: Long, startDate: String?): Response<ChatMessageListResponse?> =
        coachRepository.fetchChatMessages(chatId, startDate.orEmpty())

    /** Confirms the changes that the coach's message [messageId] in [chatId] proposed. */
    suspend fun confirmChanges(messageId: Long, chatId: Long): Response<ConfirmationWithRepliesResponse> =
        coachRepository.updateConfirmMessage(chatId, messageId)

    suspend fun updateCoachSettings(key: String, value: String): Response<CoachSettings?> =
        coachRepository.updateCoachSettings(key, value)

    suspend fun getMemoryNotes(): Response<MemoryNotesResponse> =
        wrapNotes(coachRepository.fetchMemoryNotes())

    suspend fun createMemoryNote(content: String): Response<MemoryNotesResponse> =
        wrapNotes(coachRepository.createMemoryNote(content))

    suspend fun updateMemoryNote(noteId: Long, content: String): Response<MemoryNotesResponse> =
        wrapNotes(coachRepository.updateMemoryNote(noteId, content))

    /**
     * Deletes the note [noteId]. [isLastNote] says the user had only this note left; the server
     * call is the same either way, and the caller reloads the notes afterwards.
     */
    suspend fun deleteMemoryNote(noteId: Long, isLastNote: Boolean): Response<Unit> =
        coachRepository.deleteMemoryNote(noteId)

    /** Deletes the chat [chatId]; [CoachRepository.deleteChat] swallows failures, so nothing comes back. */
    suspend fun deleteChat(chatId: Long) = coachRepository.deleteChat(chatId)

    private fun wrapNotes(response: Response<List<MemoryNoteDto>>): Response<MemoryNotesResponse> =
        when (response) {
            is Response.Success -> Response.Success(MemoryNotesResponse(response.data))
            is Response.Error -> response
        }

    /** The coach's saved tone and intensity, as FetchCoachSettings loads them through [DraletoCoachUseCase]. */
    suspend fun getCoachSettings(): Response<CoachSettings?> = coachRepository.fetchCoachSettings()

    /** The suggested first messages of a new chat, which the coach screen shows ([CoachRepository.fetchCoachSuggestions]). */
    suspend fun getCoachSuggestions(): Response<List<String>> = coachRepository.fetchCoachSuggestions()

    /** Deletes the note [noteId] (DeleteMemoryNoteLambda): the same server call as the two-argument delete. */
    suspend fun deleteMemoryNote(noteId: Long): Response<Unit> = coachRepository.deleteMemoryNote(noteId)

    /** [getCoachSuggestions] under the name CoachSuggestionsFetcher calls. */
    suspend fun getSuggestions(): Response<List<String>> = getCoachSuggestions()

    /** The user's coach chats changed since [startDate] ([CoachRepository.fetchChats]); an empty date asks for all. */
    suspend fun getChats(startDate: String) = coachRepository.fetchChats(startDate)

    /**
     * Stores the user's [feedback] on the coach (of the chat [chatId], when there is one) in the
     * CoachFeedback collection ([LogServices.saveInCoachFeedback]). Guess: which chat, what and when,
     * as the other feedback reports store it.
     */
    suspend fun sendCoachFeedback(chatId: Long?, feedback: String) {
        val data = hashMapOf<String, Any>("feedback" to feedback, "date" to Date())
        chatId?.let { data["chatID"] = it }
        logServices.saveInCoachFeedback(data)
    }

    /**
     * Stores the feedback [message] of the feedback banner (BannerFeedbackLambda) in the CoachFeedback
     * collection. Guess: with the "social" source that the banner's analytics event carries.
     */
    suspend fun sendBannerFeedback(message: String) {
        logServices.saveInCoachFeedback(hashMapOf("feedback" to message, "source" to "social", "date" to Date()))
    }
}
