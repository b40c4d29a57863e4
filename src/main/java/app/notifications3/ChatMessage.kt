/*
 * Immutable chat message value holding sender name, text and timestamp.
 */
package app.notifications3

data class ChatMessage(
    val senderName: String,
    val text: String,
    val timestamp: Long
)
