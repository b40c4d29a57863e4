package entrylist

import entries.Entry

/**
 * The paged entry list as PriveRiaPageContent reads it: the full list and the filtered one, each
 * with its next page (0: no further page) and its own loading flag.
 */
data class EntryListState(
    val items: List<Entry> = emptyList(),
    val filteredItems: List<Entry> = emptyList(),
    val filter: String? = null,
    val page: Int = 0,
    val filteredPage: Int = 0,
    val isLoading: Boolean = false,
    val isFilteredLoading: Boolean = false,
) {
    /** Guess: the filtered list is the one shown while a non-empty [filter] is set. */
    fun isFiltered(): Boolean = !filter.isNullOrEmpty()
}
