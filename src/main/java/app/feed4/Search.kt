package app.feed4

/**
 * Profile intent carrying a search query for one connection tab.
 */
data class Search(val tab: ConnectionTab, val query: String) : ProfileIntent
