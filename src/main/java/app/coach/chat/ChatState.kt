package app.coach.chat

/** Whether the coach chat's bottom sheet is open or closed. */
enum class ChatState {
    OPEN,
    CLOSED,
}
