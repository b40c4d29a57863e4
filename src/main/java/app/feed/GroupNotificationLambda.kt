package app.feed

import profilemodel.Profile

// Reloads the feed for the given group.
suspend fun groupNotificationLambda(
    viewModel: FeedViewModel,
    loadedGroup: Profile?,
    firstLoad: Boolean,
    forceRefreshFeedPage: Boolean
) {
    // Passes both flags through unchanged; this wrapper adds no logic of its own.
    viewModel.fetchFeed(loadedGroup, firstLoad, forceRefreshFeedPage)
}
