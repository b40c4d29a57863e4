/*
 * Fetches the members page at the given cursor and appends it to the member list in uiState,
 * de-duplicating by id. It clears the loading-more flag on both success and error. On error it
 * stores the mapped failure instead.
 */
package app.functions

import app.errors.toFeedMessage as toErrorMessage
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class MergeUniqueItems(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val page: Int
) {
    suspend operator fun invoke() {
        when (val resp = viewModel.apiRepository.getMembers(groupId, cursor = page)) {
            is Response.Success -> {
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMoreMembers = false,
                        errorFailure = null,
                        members = (s.members + resp.data.items).distinctBy { it.id },
                        filteredManageMembers = if (s.manageMembersQuery.isBlank()) (s.members + resp.data.items).distinctBy { it.id } else s.filteredManageMembers,
                        membersNextCursor = resp.data.nextCursor
                    )
                }
            }

            is Response.Error -> {
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMoreMembers = false,
                        errorFailure = ErrorMapper.map(resp.failure)
                    )
                }
            }
        }
    }
}
