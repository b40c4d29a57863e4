package app.social.messages

/**
 * Sent by the messages screen (ToggleEventLambda) while its search results are scrolled to the
 * end; like [PullToRefresh], [MessagesViewModel] has no paging to run for it.
 */
data object ScreenEventOne : ChatAction

/**
 * Sent by the messages screen (ToggleAltEventLambda) while its conversation list is scrolled to
 * the end; like [PullToRefresh], [MessagesViewModel] has no paging to run for it.
 */
data object ScreenEventTwo : ChatAction
