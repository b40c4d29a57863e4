/*
 * Finds the conversation with a given peer by listing all conversations. On success it yields the
 * first match's id, or null when no conversation has that peer.
 */
package app.melbetro

import app.sync3.MelbeTroRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class FindConversationIdUseCase(
    private val chatApi: MelbeTroRepository
) {
    suspend fun findConversationIdByPeerId(peerProfileId: String): Response<Long?> {
        return when (val response = chatApi.listConversations()) {
            is Response.Success -> Response.Success(
                response.data.conversations.firstOrNull { it.peerProfileId == peerProfileId }?.conversationId
            )
            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }
}
