/*
 * Conversation action carrying the reply the user selected.
 */
package app.jalvazo

import app.social.chat.Reply

data class SelectMessage(val reply: Reply) : ConversationAction
