/*
 * Holds one fetched page of chat items together with a nullable cursor and the conversation id.
 */
package app.social.chat

import java.util.ArrayList

data class MelbeTroMessagesPage(
    val messages: ArrayList<ChatItem>,
    val nextCursor: String?,
    val conversationId: Long,
)
