/*
 * Fetches one page of a conversation's messages through the repository and maps each into a
 * ChatMessage for the current user; errors are passed through unchanged.
 */
package app.melbetro

import app.social.chat.MelbeTroMessagesPage
import app.sync3.MelbeTroRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ChatMessagesPageUseCase(
    private val chatApi: MelbeTroRepository
) {
    suspend fun fetchMessages(
        conversationId: Long,
        currentUserId: String,
        limit: Int,
        before: String?
    ): Response<MelbeTroMessagesPage> {
        // A null or blank cursor becomes null. The page takes its conversation id from its first
        // message, or from the requested id when the page is empty.
        return when (val response = chatApi.listMessages(conversationId, limit, before)) {
            is Response.Success -> Response.Success(
                MelbeTroMessagesPage(
                    messages = ArrayList(response.data.messages.map { ChatMessageMapper.toChatMessage(it, currentUserId) }),
                    nextCursor = response.data.nextCursor.takeIf { !it.isNullOrBlank() },
                    conversationId = response.data.messages.firstOrNull()?.conversationId ?: conversationId
                )
            )
            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }
}
