/*
 * Requests a page of up to 30 messages before the state's nextCursor for the shown contact, then
 * passes the page to applyMessagePage or records the failure in the UI state.
 */
package app.jalvazo

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.flow.update

internal suspend fun loadMessages(
    viewModel: MelbeTroViewModel,
    conversationId: Long,
    uiState: MelbeTroUIState,
) {
    // The cursor and contact id come from the uiState snapshot the caller passes, not from the
    // live state.
    val response = viewModel.remoteRepository.fetchMessages(
        conversationId,
        uiState.contactProfile.id,
        limit = 30,
        before = uiState.nextCursor,
    )

    // On error, isLoadingMore is cleared, and a failure that is not a SocialFailure becomes
    // SocialFailure.Unknown.
    when (response) {
        is Response.Success -> viewModel.applyMessagePage(response.data)
        is Response.Error -> viewModel.uiState.update { state ->
            state.copy(
                isLoadingMore = false,
                errorFailure = response.failure as? SocialFailure
                    ?: SocialFailure.Unknown()
            )
        }
    }
}
