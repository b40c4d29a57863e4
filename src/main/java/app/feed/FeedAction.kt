package app.feed

/** What the social feed screen asks its view model to do. */
sealed interface FeedAction {
    /** Loads the next feed page from the stored cursor. */
    data object LoadMore : FeedAction

    /** Clears the shown error. */
    data object DismissError : FeedAction

    /** The screen has scrolled to the top after a request. */
    data object ScrollToTopHandled : FeedAction

    /** Zeroes the unread notifications count, here and on the server. */
    data object ClearBanner : FeedAction

    /** Asks the screen to scroll to the top. */
    data object Dismiss : FeedAction

    /** Resets the posting state once its result has been shown. */
    data object Other : FeedAction

    /** Loads the groups again after their load failed (the groups section's retry). */
    data object RetryGroups : FeedAction

    /** Loads the feed's first page again after it failed (the feed's retry). */
    data object RetryFeed : FeedAction

    /**
     * Opens the post compose screen (FeedActionLambda's last branch). Guess: the screen navigates itself (its
     * createPost callback); the feed's state has nothing to change for it.
     */
    data object OpenComposeScreen : FeedAction
}
