package app.model.marker

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

/**
 * Loads the first notification page, replacing the list and recounting unread items.
 */
class FetchCountedPage(
    private val viewModel: PostCommentsViewModel
) {
    suspend operator fun invoke() {
        // A null cursor asks for the first page.
        viewModel.uiStateRepository.fetchNotifications(20, null)
            .let {
                when (it) {
                    is Response.Success -> {
                        val page = it.data
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                notifications = page.notifications,
                                nextCursor = page.nextCursor,
                                unreadNotificationsCount = page.notifications.count { it.readAt == null }
                            )
                        }
                    }
                    is Response.Error -> {
                        val error = it
                        viewModel.uiState.update {
                            // Only isLoading is reset; the current notifications list is kept on
                            // error.
                            it.copy(
                                isLoading = false,
                                errorFailure = ErrorMapper.toSocialFailure(error.failure),
                                errorMessage = error.errorMessage.ifBlank { error.failure.message }
                            )
                        }
                    }
                }
            }
    }
}
