package feed

/** A post row of the feed lists (MultiCollector scrolls to the one whose id is asked for). */
typealias PostItem = app.feed2.FeedPostListItem
