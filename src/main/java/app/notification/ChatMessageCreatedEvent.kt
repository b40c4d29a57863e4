/*
 * Holds a chat message notification as NotificationFactory builds it; senderPhotoUrl, messageKind
 * and messageTimestamp are its only nullable fields, and body may be an empty string.
 */
package app.notification

data class ChatMessageCreatedEvent(
    val title: String,
    val body: String,
    val senderId: String,
    val senderPhotoUrl: String?,
    val conversationId: Long,
    val messageId: String,
    val messageKind: String?,
    val messageTimestamp: String?,
) : NotificationEvent {
    /**
     * Declared in the class body, so type is left out of equals, hashCode, copy and the componentN
     * functions.
     */
    override val type: String = "chat.message.created"

    override fun toString(): String =
        "ChatMessageCreated(type=$type, title=$title, body=$body, senderId=$senderId, " +
            "senderPhotoUrl=$senderPhotoUrl, conversationId=$conversationId, messageId=$messageId, " +
            "messageKind=$messageKind, messageTimestamp=$messageTimestamp)"
}
