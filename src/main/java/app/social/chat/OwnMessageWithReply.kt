/*
 * A chat message sent by the current user that also carries the message it replies to. Equality
 * and hashing cover all six properties, including the reply. Two messages with identical text but
 * different replies, or differing only in pending state, are therefore distinct.
 */
package app.social.chat

import java.util.Date

/**
 * Represents a message sent by the current user that contains a reply to another message.
 */
class OwnMessageWithReply(
    override val id: Long,
    override val content: MessageContent,
    val reply: Reply,
    override val sentDate: Date,
    override val isPending: Boolean,
    override val shouldAnimateEntry: Boolean,
) : ChatMessage() {



    /**
     * Requires the exact class, so an OwnMessage with the same id and content never equals this
     * type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnMessageWithReply) return false

        if (id != other.id) return false
        if (content != other.content) return false
        // Compares replies with Reply's own equals, so two replies count as the same only when
        // that method says so.
        if (reply != other.reply) return false
        if (sentDate != other.sentDate) return false
        if (isPending != other.isPending) return false
        if (shouldAnimateEntry != other.shouldAnimateEntry) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the six fields in the same order as equals, multiplying by 31 each step, so equal
        // objects always hash alike.
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + reply.hashCode()
        result = 31 * result + sentDate.hashCode()
        result = 31 * result + isPending.hashCode()
        result = 31 * result + shouldAnimateEntry.hashCode()
        return result
    }

    /**
     * Includes the reply's own string form inside the output.
     */
    override fun toString(): String {
        return "OwnMessageWithReply(" +
                "id=$id, " +
                "content=$content, " +
                "reply=$reply, " +
                "sentDate=$sentDate, " +
                "isPending=$isPending, " +
                "shouldAnimateEntry=$shouldAnimateEntry)"
    }


}
