package app.melbetro

import app.sync3.MelbeTroRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SendMessageUseCase(
    private val chatApi: MelbeTroRepository
) {
    /**
     * resolvedConversationId may be null, in which case the request is addressed by peerProfileId
     * alone.
     */
    suspend fun sendMessage(
        text: String,
        peerProfileId: String,
        clientMessageId: String,
        replyToMessageId: Long?,
        resolvedConversationId: Long?,
        mediaId: Long?,
        messageType: String?
    ): Response<SentMelbeTroMessage> {
        // clientMessageId is passed through so the sent message can be matched with the one the
        // caller created locally.
        return when (
            val response = chatApi.sendMessage(
                text = text,
                peerProfileId = peerProfileId,
                clientMessageId = clientMessageId,
                replyToMessageId = replyToMessageId,
                conversationId = resolvedConversationId,
                mediaId = mediaId,
                messageType = messageType
            )
        ) {
            is Response.Success -> Response.Success(
                SentMelbeTroMessage(
                    id = response.data.id,
                    conversationId = response.data.conversationId,
                    message = ChatMessageMapper.toSentMessage(response.data, text)
                )
            )
            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }

    /**
     * [sendMessage] in the argument order the chat's send (SendMessageLambda) passes: the contact's profile id,
     * the optimistic message's temporary id (sent as the client message id, so the answer can be matched to
     * it), the text (none counts as empty), then the same optional ids and type.
     */
    suspend fun sendMessage(
        peerProfileId: String,
        clientMessageId: Long,
        text: String?,
        replyToMessageId: Long?,
        resolvedConversationId: Long?,
        mediaId: Long?,
        messageType: String?
    ): Response<SentMelbeTroMessage> = sendMessage(
        text.orEmpty(),
        peerProfileId,
        clientMessageId.toString(),
        replyToMessageId,
        resolvedConversationId,
        mediaId,
        messageType
    )
}
