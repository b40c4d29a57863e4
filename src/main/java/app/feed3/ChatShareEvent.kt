package app.feed3

/** What the chat share sheet's view model tells its screen (events of [MelbeTroViewModel]). */
sealed interface ChatShareEvent {
    /** Every chat received the message; [count] is how many chats that was. */
    data class Sent(val count: Int) : ChatShareEvent

    /** A request failed (sharing stops at the first failed chat); [message] is null when the error had no text. */
    data class Failed(val message: String?) : ChatShareEvent
}
