/*
 * A shared post sent by the current user, pairing the usual message fields with an ActionCallback
 * for the post. Equality and hashing cover all six properties, so a changed post object, pending
 * state or animation flag makes two instances unequal. It is separate from OwnMessage, so the two
 * types never compare equal.
 */
package app.social.chat

import app.actions.ActionCallback
import java.util.Date

/**
 * Represents a shared post sent by the current user.
 */
class OwnPostShareMessage(
    override val id: Long,
    override val content: MessageContent,
    override val sentDate: Date,
    val post: ActionCallback,
    override val isPending: Boolean,
    override val shouldAnimateEntry: Boolean,
) : ChatMessage() {



    /**
     * Requires the exact class, so other ChatMessage types with matching fields are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnPostShareMessage) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (sentDate != other.sentDate) return false
        // Delegates to ActionCallback's equals; if that type does not override it, posts compare
        // by identity.
        if (post != other.post) return false
        if (isPending != other.isPending) return false
        if (shouldAnimateEntry != other.shouldAnimateEntry) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same six fields as equals, in the same order, with the multiplier 31, so equal
        // instances always hash alike.
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + sentDate.hashCode()
        result = 31 * result + post.hashCode()
        result = 31 * result + isPending.hashCode()
        result = 31 * result + shouldAnimateEntry.hashCode()
        return result
    }

    /**
     * Embeds the post's own string form alongside the other properties.
     */
    override fun toString(): String {
        return "OwnPostShareMessage(" +
                "id=$id, " +
                "content=$content, " +
                "sentDate=$sentDate, " +
                "post=$post, " +
                "isPending=$isPending, " +
                "shouldAnimateEntry=$shouldAnimateEntry)"
    }


}
