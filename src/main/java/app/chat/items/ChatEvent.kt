package app.chat.items

/**
 * One-off events of the coach chat that the screen reacts to once (scrolling, animations), as
 * opposed to [ChatUiState], which it draws.
 */
sealed interface ChatEvent

/** The user's message with the local id [localId] was sent and is waiting for a reply. */
data class MessageSentEvent(val localId: String) : ChatEvent

/** The coach's reply to the last message arrived. */
data object ReplyReceivedEvent : ChatEvent

/** The messages of a chat were loaded and replace the list. */
data object ChatLoadedEvent : ChatEvent

/** The list scrolls to the entry whose id is [messageId]. */
data class ScrollToMessageEvent(val messageId: String) : ChatEvent
