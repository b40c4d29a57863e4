/*
 * Loads another batch of notifications for the query and merges it into the view model's UI state.
 * A success appends the batch and stores its next cursor, while an error records the mapped
 * failure and message. Both outcomes clear the loading-more flag.
 */
package app.model.marker

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class FetchFeedPage(
    private val viewModel: PostCommentsViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.uiStateRepository.fetchNotifications(20, query)
            .let {
                if (it is Response.Success) {
                    // The response is held as page here because the update lambda below names its
                    // own it, which would hide this response.
                    val page = it.data
                    viewModel.uiState.update {
                        it.copy(
                            isLoadingMore = false,
                            notifications = it.notifications + page.notifications,
                            nextCursor = page.nextCursor
                        )
                    }
                } else if (it is Response.Error) {
                    val error = it
                    // If errorMessage is blank, the failure's own message is shown instead.
                    viewModel.uiState.update {
                        it.copy(
                            isLoadingMore = false,
                            errorFailure = ErrorMapper.toSocialFailure(error.failure),
                            errorMessage = error.errorMessage.ifBlank { error.failure.message }
                        )
                    }
                }
            }
    }
}
