/*
 * Sends the text and attachments of a MessageInput with a fresh random request id; any other input
 * type makes the cast throw.
 */
package app.coach2

import app.chat.items.MessageInput
import java.util.UUID

class SendTextMessage(
    private val viewModel: CoachChatViewModel,
    private val input: MessageInputActionType
) {
    suspend fun send() {
        val text = (input as MessageInput).payload.text
        val attachments = input.payload.attachments
        UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()
        viewModel.sendMessage(text, attachments, requestId)
    }
}
