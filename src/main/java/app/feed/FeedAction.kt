package app.feed

/** What the social feed screen asks its view model to do. */
sealed interface FeedAction
