package app.rechange

/**
 * The saved-rechanges list's scroll listener (RechangeSavedDialog): [ScrollListener], whose kind 1
 * shows the dialog's top separator once the list leaves its top.
 */
typealias ListScrollListener = ScrollListener
