package app.feed3

/** The feed's posting state ([FeedEvent]) under the name LoadingStateCollector compares it with. */
typealias TabController = FeedEvent
