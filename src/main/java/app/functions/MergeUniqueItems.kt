package app.functions

import app.errors.toFeedMessage as toErrorMessage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class MergeUniqueItems(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val page: Int
) {
    suspend operator fun invoke() {
        // Appends one page of members; earlier entries win when ids repeat.
        when (val resp = viewModel.apiRepository.getMembers(groupId, page = page)) {
            is Response.Success -> {
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMore = false,
                        errorMsg = null,
                        members = (s.members + resp.data.items).distinctBy { it.id },
                        filteredManageMembers = if (s.manageMembersQuery.isBlank()) (s.members + resp.data.items).distinctBy { it.id } else s.filteredManageMembers,
                        nextPage = resp.data.nextPage
                    )
                }
            }

            is Response.Error -> {
                // On failure nextPage is kept, so the same page can be requested again.
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMore = false,
                        errorMsg = resp.failure.toErrorMessage()
                    )
                }
            }
        }
    }
}
