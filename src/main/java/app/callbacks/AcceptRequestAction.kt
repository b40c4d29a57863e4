package app.callbacks

/**
 * The group feed screen's actions ([FeedAction]) under the name app.pending.showLoader reports its
 * scroll-back by: AcceptRequestAction.SCROLL_TOP is [ScrollToTopHandled], which clears the
 * GroupDetailUIState.shouldScrollToTop that showLoader reads.
 */
typealias AcceptRequestAction = FeedAction
