/*
 * Loads one page of following-connection search results for a query, 20 per request, into the view
 * model's UI state. A replace call clears the results and cursor and raises the searching flag;
 * other calls raise only the load-more flag. A reply is dropped if the chat has changed or the
 * search text has changed since the request.
 */
package app.feed3

import app.feed4.ConnectionTab
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.Profile

suspend fun loadSearchProfiles(
    viewModel: MelbeTroViewModel,
    ownerId: String,
    query: String,
    page: Int,
    replace: Boolean,
) {
    viewModel.uiState.update { current ->
        if (replace) current.copy(searchProfiles = emptyList(), searchNextCursor = 0, isSearchingProfiles = true, isLoadingMoreSearchProfiles = false)
        else current.copy(isLoadingMoreSearchProfiles = true)
    }
    when (val result = viewModel.preferences.getSearchConnections(ownerId, ConnectionTab.FOLLOWING, query, 20, page)) {
        is Response.Success -> {
            // query must be passed already trimmed: with searchText " ab" and query " ab", the
            // trimmed text "ab" differs and the reply is dropped.
            if (viewModel.currentChatId != ownerId || viewModel.uiState.value.searchText.trim() != query) return
            viewModel.uiState.update { c ->
                val profiles = if (replace) result.data.profiles else (c.searchProfiles + result.data.profiles).distinctBy(Profile::id)
                c.copy(searchProfiles = profiles, searchNextCursor = result.data.nextCursor, isSearchingProfiles = false, isLoadingMoreSearchProfiles = false)
            }
        }
        is Response.Error -> {
            if (viewModel.currentChatId != ownerId || viewModel.uiState.value.searchText.trim() != query) return
            viewModel.uiState.update { it.copy(isSearchingProfiles = false, isLoadingMoreSearchProfiles = false) }
            // A blank error message is sent as null.
            viewModel.events.emit(ChatShareEvent.Failed(result.errorMessage.ifBlank { null }))
        }
    }
}
