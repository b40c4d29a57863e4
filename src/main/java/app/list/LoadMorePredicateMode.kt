package app.list

import androidx.compose.foundation.lazy.LazyListState
import app.social.messages.MessagesUiState

/**
 * The messages screen's paging predicate as its compiled body builds it (derivedStateOf over
 * `LoadMorePredicate(uiState, listState, mode)`): mode 0 pages the contact list
 * ([loadMoreMessages]), any other mode the profile search results ([loadMoreProfiles]).
 */
class LoadMorePredicate(
    private val uiState: MessagesUiState,
    private val listState: LazyListState,
    private val mode: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = when (mode) {
        0 -> loadMoreMessages(uiState, listState)()
        else -> loadMoreProfiles(uiState, listState)()
    }
}
