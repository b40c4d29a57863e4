/*
 * Sets the feed state to loading, then fetches this group's page without refresh, passing the view
 * model's current request id.
 */
package app.groups.coroutines

import kotlinx.coroutines.flow.update

class GroupLoadingSetter(
    private val viewModel: GroupFeedViewModel,
    private val groupId: String
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        viewModel.fetchGroupPage(groupId,refresh = false, requestId = viewModel.requestId)
    }
}
