package app.notifications2

/** The social events whose push notifications the user can switch on or off, in the order shown. */
enum class CaloriesState {
    MESSAGES,
    LIKES,
    COMMENTS,
    FOLLOWS,
    GROUP_POSTS,
    GROUP_INVITES,
    NEW_MEMBERS
}
