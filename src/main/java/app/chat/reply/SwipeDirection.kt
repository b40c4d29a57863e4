package app.chat.reply

/** The way a chat message is swiped to reveal its reply action: towards the left or the right. */
enum class SwipeDirection {
    Left,
    Right,
}
