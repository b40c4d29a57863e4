/*
 * Turns the view model's bottom-sheet query flow into admin searches. Each query that stays
 * unchanged for 250 ms and differs from the previous one takes one of three paths. A blank query
 * clears every member-search field. If no group id is set, only isSearchingMembers is reset.
 * Otherwise loadAdmins is called with loadMore = false. collectLatest cancels the handling of an
 * older query once a newer one arrives.
 */
package app.functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import mathutil.StringUtils

@OptIn(FlowPreview::class)
class MemberSearchDebounce(
    private val viewModel: ManageMembersViewModel,
    private val state: CoroutineScope
) {
    suspend fun execute() {
        viewModel.bottomSheetQuery
            .debounce(250)
            .distinctUntilChanged()
            .collectLatest { query ->
                if (StringUtils.isBlank(query)) {
                    viewModel.uiState.update {
                        it.copy(
                            isSearchingMembers = false,
                            isLoadingMoreSearchMembers = false,
                            searchMembers = emptyList(),
                            searchMembersActiveQuery = "",
                            searchMembersNextCursor = null
                        )
                    }
                } else if (viewModel.uiState.value.groupId == null) {
                    // The blank check comes first, so a blank query clears results even when there
                    // is no group id.
                    viewModel.uiState.update { it.copy(isSearchingMembers = false) }
                } else {
                    viewModel.loadAdmins(query = query, loadMore = false)
                }
            }
    }
}
