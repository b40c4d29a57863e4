package socialfeed

import app.feed.FeedViewModel

/**
 * The social feed's view model that the feed screen shares with its activity: [FeedViewModel], which the feed
 * screen's compiled guards (app/feed3/NoProfileGuardHandler) hand reactions and group joins to.
 */
typealias SocialFeedViewModel = FeedViewModel
