package feature

import app.feed.FeedViewModel

/**
 * What PendingNavigationConsumer asks whether the report sheet is due: UserViewModelScreen builds
 * the consumer with its [FeedViewModel] in this place.
 */
typealias EligibilityChecker = FeedViewModel
