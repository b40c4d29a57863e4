package chat

/**
 * The coach's failed first message of a chat, which the error placeholder retries
 * (CoachViewModelAction): the chat state's [app.chat.items.RetryCreateChat].
 */
typealias FailedChatCreation = app.chat.items.RetryCreateChat
