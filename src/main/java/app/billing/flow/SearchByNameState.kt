package app.billing.flow

/**
 * The database screen's search-by-name request (DatabaseViewModel.searchByNameState): while it is
 * [OnSearchState] the screen puts [OnSearchState.text] into its search field and searches, then
 * sets it back to [IdleSearchState] (DatabaseFragmentCollector case 4).
 */
sealed interface SearchByNameState

/** A search for [text] is pending. */
data class OnSearchState(val text: String) : SearchByNameState

/** No search is pending. */
object IdleSearchState : SearchByNameState
