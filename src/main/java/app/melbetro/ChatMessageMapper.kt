package app.melbetro

import app.social.chat.ChatMessage
import app.social.chat.ContactMessage
import app.social.chat.MessageContent
import app.social.chat.OwnMessage
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageType
import java.time.OffsetDateTime
import java.util.Date

/**
 * Turns the server's messages into the chat items a conversation shows: the current user's own
 * messages as [OwnMessage], the contact's as [ContactMessage], both confirmed (not pending).
 */
object ChatMessageMapper {

    fun toChatMessage(message: MessageResponse, currentUserId: String): ChatMessage {
        val content = contentOf(message, fallbackText = null)
        val sentDate = sentDateOf(message.createdAt)
        return if (message.senderProfileId == currentUserId) {
            OwnMessage(message.id, content, sentDate, isPending = false, shouldAnimateEntry = false)
        } else {
            ContactMessage(message.id, content, sentDate, isPending = false, shouldAnimateEntry = false)
        }
    }

    /**
     * The server's copy of a message the user has just sent: always own, animated in, with the
     * sent [text] standing in when the server echoes no body.
     */
    fun toSentMessage(message: MessageResponse, text: String): ChatMessage =
        OwnMessage(
            message.id,
            contentOf(message, fallbackText = text),
            sentDateOf(message.createdAt),
            isPending = false,
            shouldAnimateEntry = true
        )

    private fun contentOf(message: MessageResponse, fallbackText: String?) = MessageContent(
        text = message.body ?: fallbackText,
        imageUrl = message.mediaUrl,
        type = message.messageType ?: MessageType.TEXT
    )

    /** ISO-8601 server time ("...Z" or with an offset); a missing or unreadable one is now. */
    private fun sentDateOf(createdAt: String?): Date =
        createdAt?.takeIf { it.isNotBlank() }
            ?.let { runCatching { Date.from(OffsetDateTime.parse(it).toInstant()) }.getOrNull() }
            ?: Date()
}
