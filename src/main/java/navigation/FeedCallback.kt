package navigation

/** The social feed's extra header action, as SocialFeedRoute passes it on to SocialFeedContent's `callback: (() -> Unit)?`. */
typealias FeedCallback = () -> Unit
