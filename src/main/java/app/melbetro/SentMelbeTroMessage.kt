/*
 * Pairs a sent message's server id and conversation id with its mapped ChatMessage.
 */
package app.melbetro

import app.social.chat.ChatMessage

data class SentMelbeTroMessage(
    val id: Long,
    val conversationId: Long?,
    val message: ChatMessage
)
