package app.feed4

/** The two lists of a profile's connections, in the order of their pager pages. */
enum class ConnectionTab {
    FOLLOWERS,
    FOLLOWING
}
