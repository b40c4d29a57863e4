package app.coach.chat

/** Whether the coach chat's sliding panel is open or closed. */
enum class CaloriesState {
    OPEN,
    CLOSED
}
