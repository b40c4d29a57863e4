package app.chat.items

/** The coach input that holds a create-chat request as its payload (CreateChatAction): [AttachmentMessageInput]. */
typealias ChatRequestHolder = AttachmentMessageInput
