package app.functions

import app.errors.toFeedMessage as toErrorMessage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class LoadMoreItems(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val page: Int
) {
    suspend operator fun invoke() {
        // Review members are requested 20 per page.
        when (val r = viewModel.membersRepository.getReviewMembers(groupId, 20, page)) {
            is Response.Success -> {
                // A next page equal to the one just loaded becomes null, ending paging instead of
                // requesting it again.
                val resultNext = r.data.nextPage?.takeIf { it != page }
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMoreReviewMembers = false,
                        errorMsg = null,
                        reviewMembers = (s.reviewMembers + r.data.items).distinctBy { it.id },
                        reviewMembersNextPage = resultNext
                    )
                }
            }

            is Response.Error -> {
                // On failure the cursor stays unchanged so retrying reloads this page.
                viewModel.uiState.update { s ->
                    s.copy(
                        isLoadingMoreReviewMembers = false,
                        errorMsg = r.failure.toErrorMessage()
                    )
                }
            }
        }
    }
}
