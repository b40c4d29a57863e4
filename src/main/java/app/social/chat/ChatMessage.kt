package app.social.chat

import java.util.Date

/**
 * A direct message, sent by the user (Own...) or by the contact (Contact...), plain, as a reply or
 * sharing a post; a pending one is not confirmed by the server yet.
 */
abstract class ChatMessage : ChatItem() {
    abstract val id: Long
    abstract val content: MessageContent
    abstract val sentDate: Date
    abstract val isPending: Boolean
    abstract val shouldAnimateEntry: Boolean

    /** The [Reply] that quotes this message: its id, text, image and type. */
    fun reply(): Reply = Reply(id = id, text = content.text, imageUrl = content.imageUrl, type = content.type)

    /** The id an optimistic copy is matched by until the server's copy replaces it. */
    fun tempId(): Long = id

    /** Whether the server confirmed this message. */
    fun isSent(): Boolean = !isPending

    /** [sentDate] under the name the chat's date keys (CoachLambda kind 27) read it by. */
    val date: Date get() = sentDate
}
