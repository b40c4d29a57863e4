package app.ui.lambdas2

/** Who wrote a coach memory note: the user, or the coach from the chats. */
enum class CoachMemorySource {
    CREATED_BY_USER,
    LEARNED_BY_COACH
}
