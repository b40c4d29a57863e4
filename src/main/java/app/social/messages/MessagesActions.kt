package app.social.messages

/** Pull to refresh on the conversations list. */
data object PullToRefresh : ChatAction

/** Clears the search field and its results. */
data object ClearSearch : ChatAction

/** Hides the error shown on the messages screen. */
data object DismissError : ChatAction
