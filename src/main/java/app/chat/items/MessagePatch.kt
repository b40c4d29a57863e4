package app.chat.items

/** A change to a coach message, sent as the value of a PathMessageRequest (such as a like). */
data class MessagePatch(
    val value: String
)
