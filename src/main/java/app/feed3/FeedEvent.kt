package app.feed3

/** Where the user's new post stands: nothing sent, being uploaded, or published. */
enum class FeedEvent {
    NONE,
    LOADING,
    POSTED
}
