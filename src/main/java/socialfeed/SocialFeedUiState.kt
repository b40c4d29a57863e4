package socialfeed

import app.feed.FeedUiState

/** The social feed screen's state: [FeedUiState], the state of [SocialFeedViewModel]. */
typealias SocialFeedUiState = FeedUiState
