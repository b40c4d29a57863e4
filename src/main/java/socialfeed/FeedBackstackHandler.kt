package socialfeed

/** The social feed's back-stack hook, as SocialFeedRoute passes it on to SocialFeedContent's `backstack: ((String, Boolean) -> Unit)?`. */
typealias FeedBackstackHandler = (String, Boolean) -> Unit
