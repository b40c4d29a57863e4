package app.chat.items

/** The chat screen's events, as its collector ([app.coach.chat.OffsetEventCollector]) names them. */
typealias Event = ChatEvent

/** The shown message is dismissed: the list goes back to its last item. */
data object DismissDialog : ChatEvent

/** The message [messageId] changed: it is shown and followed. */
data class EventUpdate(val messageId: String) : ChatEvent

/** The message [messageId] was selected: it is shown and followed. */
data class EventSelect(val messageId: String) : ChatEvent

/** The screen handled the last event; it changes no state. */
data object EventDone : ChatEvent
