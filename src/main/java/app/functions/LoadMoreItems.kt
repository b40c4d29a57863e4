/*
 * Loads another page of pending requests, asking for 20 at the given page. On success it merges
 * them into uiState and records the next cursor. On either outcome it clears the loading-more
 * flag.
 */
package app.functions

import app.errors.toFeedMessage as toErrorMessage
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class LoadMoreItems(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val page: Int
) {
    suspend operator fun invoke() {
        when (val r = viewModel.membersRepository.fetchInvites(groupId, 20, page)) {
            is Response.Success -> {
                // A next cursor equal to the requested page is stored as null; for example, page 3
                // answering nextCursor 3 stores null.
                val resultNext = r.data.nextCursor?.takeIf { it != page }
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMorePendingRequests = false,
                        errorFailure = null,
                        pendingRequests = (s.pendingRequests + r.data.items).distinctBy { it.id },
                        pendingRequestsNextCursor = resultNext
                    )
                }
            }

            is Response.Error -> {
                // On failure the list and cursor stay as they were.
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMorePendingRequests = false,
                        errorFailure = ErrorMapper.map(r.failure)
                    )
                }
            }
        }
    }
}
