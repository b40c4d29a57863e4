/*
 * Builds load-more predicates for a lazy list: one for contacts outside search, one for profile
 * search results during search. Each lambda rereads layout and paging state whenever it is called.
 */
package app.list

import androidx.compose.foundation.lazy.LazyListState
import app.social.messages.MessagesUiState

fun loadMoreMessages(pagingState: MessagesUiState, listState: LazyListState): () -> Boolean = {
    if (!pagingState.isSearching()) {
        val items = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        if (items != null) {
            val lastIndex = (if (pagingState.isSearching()) pagingState.searchResults else pagingState.contacts).size - 1
            // True once the last visible row reaches the final contact, e.g. index 19 of 20
            // contacts; an empty list gives lastIndex -1 and never triggers.
            items >= lastIndex && lastIndex >= 0 && !pagingState.isLoadingMore && !pagingState.isAllMessagesLoaded
        } else {
            false
        }
    } else {
        false
    }
}

fun loadMoreProfiles(pagingState: MessagesUiState, listState: LazyListState): () -> Boolean = {
    if (pagingState.isSearching()) {
        val items = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        if (items != null) {
            val lastIndex = pagingState.searchResults.size - 1
            // A searchNextCursor of 0 blocks any further profile loads.
            items >= lastIndex && lastIndex >= 0 && !pagingState.isSearchingProfiles &&
                    !pagingState.isLoadingMoreSearchProfiles && pagingState.searchNextCursor != 0
        } else {
            false
        }
    } else {
        false
    }
}
