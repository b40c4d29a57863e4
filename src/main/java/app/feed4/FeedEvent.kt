package app.feed4

/** What the profile feed screen asks its view model to do. */
sealed interface FeedEvent
