/*
 * Sends attachments as the chat's first message with empty text and a fresh random request id;
 * input must be an AttachmentMessageInput or the cast throws.
 */
package app.coach2

import app.chat.items.AttachmentMessageInput
import java.util.UUID

class SendAttachmentsMessage(
    private val viewModel: CoachChatViewModel,
    private val input: MessageInputActionType
) {
    suspend fun send() {
        val attachments = (input as AttachmentMessageInput).payload.attachments
        UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()
        viewModel.sendFirstMessage("", attachments, requestId)
    }
}
