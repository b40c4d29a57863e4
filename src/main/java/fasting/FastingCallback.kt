package fasting

/**
 * Listener of the search-history list (MultiTypeAdapter's history case): a tapped suggestion, a
 * removed history entry and a changed tab go back to the screen that shows the list.
 */
interface FastingCallback {
    fun onSuggestionClick(query: String)

    fun removeSearchHistory(query: String)

    fun onTabChanged(position: Int)
}
