/*
 * Applies one search query to the view model's state after a short pause; MessagesViewModel runs
 * it on searchJob.
 */
package app.social.messages

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Debounced search: filters the loaded conversations 150 ms after the query was entered
internal class SearchQueryUpdate(
    private val viewModel: MessagesViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        delay(150)

        // Results are dropped if the trimmed search text has changed since, so a stale run cannot
        // overwrite a newer query.
        viewModel.uiState.update { state ->
            if (state.searchText.trim() == query) {
                state.copy(
                    searchResults = MessagesViewModel.filterByQuery(query, state.contacts),
                    isSearchingProfiles = false,
                    searchScrollPosition = 0,
                    hasSearchError = false
                )
            } else {
                state
            }
        }
    }
}
