package app.chat.items

import app.coach2.MessageInputActionType
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest

/**
 * Attachments sent without text: they open a new chat as its first message, so [payload] is the
 * request that creates the chat (SendAttachmentsMessage reads its attachments).
 */
data class AttachmentMessageInput(val payload: CreateChatAndReplyRequest) : MessageInputActionType
