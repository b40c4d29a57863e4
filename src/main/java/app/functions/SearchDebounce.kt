package app.functions

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import mathutil.StringUtils

class SearchDebounce(
    private val viewModel: ManageMembersViewModel
) {
    suspend fun execute() {
        // Waits 250 ms after the last keystroke and skips repeats, and collectLatest cancels an
        // unfinished load when a newer query arrives, so only the latest query updates the list.
        viewModel.searchQuery
            .debounce(250)
            .distinctUntilChanged()
            .collectLatest { query ->
                if (StringUtils.isBlank(query)) {
                    // An empty query shows the full member list again
                    viewModel.uiState.update { state ->
                        state.copy(
                            isSearchingManageMembers = false,
                            isLoadingMoreManageMembersSearch = false,
                            filteredManageMembers = state.members,
                            manageMembersSearchNextCursor = null
                        )
                    }
                } else {
                    // Non-blank queries search on the server; admins stay as they are because
                    // a fresh search (loadMore = false) only replaces the member results.
                    viewModel.loadMembers(query, loadMore = false)
                }
            }
    }
}
