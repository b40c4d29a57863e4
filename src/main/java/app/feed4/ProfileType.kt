package app.feed4

/** Whether a profile is followed at once (public) or through a follow request (private). */
enum class ProfileType(val value: String) {
    PUBLIC("public"),
    PRIVATE("private"),
}
