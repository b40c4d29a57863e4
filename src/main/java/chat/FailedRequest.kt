package chat

/**
 * The coach's failed message to an open chat, which the error placeholder retries by sending its
 * request again (CoachViewModelAction): the chat state's [app.chat.items.RetrySendMessage].
 */
typealias FailedRequest = app.chat.items.RetrySendMessage
