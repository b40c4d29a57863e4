/*
 * Loads one page of the owner's following connections, 20 per request, into the view model's UI
 * state. A replace call clears the list and cursor and raises the initial-loading flag; other
 * calls raise only the load-more flag. Once the request returns, nothing is written if
 * currentChatId no longer equals ownerId, so a late reply cannot fill another chat's list.
 */
package app.feed3

import app.feed4.ConnectionTab
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.Profile

suspend fun loadFollowingProfiles(
    viewModel: MelbeTroViewModel,
    ownerId: String,
    page: Int,
    replace: Boolean,
) {
    viewModel.uiState.update { current ->
        if (replace) current.copy(followingProfiles = emptyList(), followingNextCursor = 0, isLoadingProfiles = true, isLoadingMoreProfiles = false)
        else current.copy(isLoadingMoreProfiles = true)
    }
    when (val result = viewModel.tracker.getProfileConnections(ownerId, ConnectionTab.FOLLOWING, 20, page)) {
        is Response.Success -> {
            if (viewModel.currentChatId != ownerId) return
            viewModel.uiState.update { current ->
                val profiles = if (replace) result.data.profiles else (current.followingProfiles + result.data.profiles).distinctBy(Profile::id)
                current.copy(followingProfiles = profiles, followingNextCursor = result.data.nextCursor, isLoadingProfiles = false, isLoadingMoreProfiles = false)
            }
        }
        is Response.Error -> {
            if (viewModel.currentChatId != ownerId) return
            viewModel.uiState.update { it.copy(isLoadingProfiles = false, isLoadingMoreProfiles = false) }
            // A blank error message is sent as null.
            viewModel.events.emit(ChatShareEvent.Failed(result.errorMessage.ifBlank { null }))
        }
    }
}
