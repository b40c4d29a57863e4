/*
 * Fetches one page of up to 20 connections for a profile's tab and merges it into that tab's
 * section of the view model state. An empty query reads from the feed repository; any other query
 * goes through the search use case. The result is dropped if the profile or the section's query
 * changed while the call was running. On success the section is filled; on failure loading stops
 * and the error is recorded.
 */
package app.feed4

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

private class LoadConnectionsPageLambda(
    private val query: String,
    private val viewModel: SocialFeedViewModel,
    private val profileId: String,
    private val tab: ConnectionTab,
    private val page: Int,
    private val clearUnfollowed: Boolean
) {
    suspend operator fun invoke() {
        val result = if (query.isEmpty()) {
            viewModel.feedRepository.getProfileConnections(profileId, tab, 20, page)
        } else {
            viewModel.feedUseCase.getSearchConnections(profileId, tab, query, 20, page)
        }
        // Stale-response guard: if another profile was opened meanwhile, this page must not land
        // in its lists.
        if (viewModel.currentProfileId != profileId) return
        val section = viewModel.state.value.sectionFor(tab)
        // The section's query is trimmed before comparing, so a section holding "ann " accepts a
        // page loaded for "ann".
        if (section.query.trim() != query) return
        when (result) {
            is Response.Success -> {
                // When clearUnfollowed is true the page is appended to the items already shown;
                // otherwise it replaces them. Null data gives no items and hasMore false, and
                // keeps the old totalCount.
                viewModel.updateSection(tab) { currentSection ->
                    currentSection.copy(
                        isLoading = false,
                        items = if (clearUnfollowed) currentSection.items + result.data?.items.orEmpty() else result.data?.items.orEmpty(),
                        hasMore = result.data?.hasMore ?: false,
                        totalCount = result.data?.totalCount ?: currentSection.totalCount
                    )
                }
                // Only a replacing load of Following resets the unfollowed rows that were kept
                // visible.
                if (tab == ConnectionTab.FOLLOWING && !clearUnfollowed) {
                    viewModel.state.update { it.copy(unfollowedFollowingVisibleIds = emptySet()) }
                }
            }

            is Response.Error -> {
                // Existing items stay in place on failure; only the spinner stops.
                viewModel.updateSection(tab) { sectionAfterFailure -> sectionAfterFailure.copy(isLoading = false) }
                viewModel.state.update {
                    it.copy(
                        errorFailure = ErrorMapper.map(result.failure),
                        errorMessage = result.errorMessage
                    )
                }
            }
        }
    }
}
