/*
 * Stores a search query on the view model and reloads suggested groups. A blank or whitespace-only
 * query reloads only when a query, error or searching flag remains, using the current request id.
 */
package app.groups.coroutines

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class GroupSearcher(
    private val viewModel: GroupFeedViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        coroutineScope {
            viewModel.updateSearchQuery(query)
            val normalized = query.trim()
            if (normalized.isEmpty()) {
                // For example, clearing the query while isSearching is true triggers a reload.
                if (viewModel.searchQuery != null || viewModel.uiState.value.errorMessage != null || viewModel.uiState.value.isSearching) {
                    viewModel.loadSuggestedGroups(viewModel.requestId)
                }
                return@coroutineScope
            }

            // The id is raised before loading, so the load below receives the new value.
            viewModel.requestId++
            viewModel.uiState.update { it.copy(suggestedLoadFailed = false) }
            viewModel.loadSuggestedGroups(viewModel.requestId)
        }
    }
}
