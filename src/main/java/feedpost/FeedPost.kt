package feedpost

import app.feed2.FeedPostListItem

/**
 * A post of the social feed: [FeedPostListItem], the feed's post rows, which the feed screen's compiled comment
 * actions open comments for (app/feed3/PostActionHandler) and its reaction guard reacts to (NoProfileGuardHandler).
 */
typealias FeedPost = FeedPostListItem
