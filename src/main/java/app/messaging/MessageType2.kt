package app.messaging

/**
 * What a sent chat message carries, as the "type" of the messageSent analytics event
 * (SendMessageLambda): [IMAGE] when the reply has a text, [TEXT] otherwise. Guess: [value] is the
 * lowercase name, as the social API spells a message type ("text").
 */
enum class MessageType2(val value: String) {
    TEXT("text"),
    IMAGE("image"),
}
