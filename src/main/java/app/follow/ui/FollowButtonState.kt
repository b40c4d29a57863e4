package app.follow.ui

/** What the button beside a profile in a connections list offers. */
enum class FollowButtonState {
    NONE,
    FOLLOW,
    FOLLOW_BACK,
    REQUESTED,
    MESSAGE
}
