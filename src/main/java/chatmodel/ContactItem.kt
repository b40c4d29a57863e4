package chatmodel

import java.util.Date
import profilemodel.Profile

/**
 * One conversation in the messages list: the chat, the other person's profile, the last message
 * and whether it is still unread. ConversationListMapper builds it from the server's conversation
 * summaries; the messages view model reads, searches and marks it read.
 */
data class ContactItem(
    val chatId: Long,
    val profile: Profile,
    val lastMessagePreview: String,
    val lastMessageDate: Date,
    val unread: Boolean,
    val lastMessageType: String?
) {
    /** The chat's id under the name the read-chat action matches it by. */
    val conversationId: Long get() = chatId

    /** [unread] under the names the messages view model and its refresh read it by. */
    val isMarkedUnread: Boolean get() = unread
    val isUnread: Boolean get() = unread
}
