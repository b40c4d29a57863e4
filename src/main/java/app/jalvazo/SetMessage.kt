/*
 * Conversation action carrying the text of the message being written.
 */
package app.jalvazo

data class SetMessage(val text: String) : ConversationAction
