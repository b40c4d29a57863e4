package app.coach2

/**
 * What the coach input hands on to be sent: a text message with its attachments
 * ([app.chat.items.MessageInput], sent by [SendTextMessage]) or attachments alone
 * ([app.chat.items.AttachmentMessageInput], sent by [SendAttachmentsMessage]).
 */
interface MessageInputActionType
