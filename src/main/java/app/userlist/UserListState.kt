package app.userlist

/**
 * Guess: the state of a paged user list with a search mode (WhatsNewContentLambda reads it): the
 * loaded [users] and the server's [total], the [searchResults] and [searchTotal] while a search is
 * on, whether each list reached its end, the ids already added and those pending, and the key the
 * load-more effect restarts on.
 */
data class UserListState(
    val users: List<UserListItem> = emptyList(),
    val total: Int = 0,
    val endReached: Boolean = false,
    val query: String = "",
    val searchResults: List<UserListItem> = emptyList(),
    val searchTotal: Int = 0,
    val searchEndReached: Boolean = false,
    val addedIds: Set<String> = emptySet(),
    val pendingIds: Set<String> = emptySet(),
    val loadKey: Int = 0,
) {
    /** Guess: a search is on while the query is not blank. */
    fun isSearching(): Boolean = query.isNotBlank()
}
