package chat

/**
 * The entry of a message being sent again, which a retry appends before the loading entry
 * (CoachViewModelAction): the chat's [app.chat.items.PendingMessage] item.
 */
typealias PendingMessageItem = app.chat.items.PendingMessage
