package app.feed.data

/** The feed's page loader under the package LoadingStateCollector imports it from: [feed.FeedRepository]. */
typealias FeedRepository = feed.FeedRepository
