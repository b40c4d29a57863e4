package app.feed4

/** What the profile feed screen asks its view model to do. */
sealed interface FeedEvent {
    /** Ends the scroll-to-top request once the list has scrolled. */
    data object ClearEvent : FeedEvent

    /** Loads the next page of the profile's posts again. */
    data object RetryEvent : FeedEvent
}
