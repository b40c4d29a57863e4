/*
 * A chat message sent by the current user. Equality covers all five properties, so two instances
 * that differ only in pending state or in the animation flag are not equal.
 */
package app.social.chat

import java.util.Date

/**
 * Representa un mensaje enviado por el usuario actual.
 */
class OwnMessage(
    override val id: Long,
    override val content: MessageContent,
    override val sentDate: Date,
    override val isPending: Boolean,
    override val shouldAnimateEntry: Boolean,
) : ChatMessage() {


    /**
     * Requires the exact class, so a subclass or another ChatMessage with the same fields is never
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnMessage) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (sentDate != other.sentDate) return false
        if (isPending != other.isPending) return false
        if (shouldAnimateEntry != other.shouldAnimateEntry) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields as equals, in the same order, with the multiplier 31, so
        // equal messages always hash alike.
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + sentDate.hashCode()
        result = 31 * result + isPending.hashCode()
        result = 31 * result + shouldAnimateEntry.hashCode()
        return result
    }

    /**
     * Lists every property in data-class style for logging and debugging.
     */
    override fun toString(): String {
        return "OwnMessage(" +
                "id=$id, " +
                "content=$content, " +
                "sentDate=$sentDate, " +
                "isPending=$isPending, " +
                "shouldAnimateEntry=$shouldAnimateEntry)"
    }


}
