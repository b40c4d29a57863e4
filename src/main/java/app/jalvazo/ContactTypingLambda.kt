/*
 * Fetches a contact's online status and, on success, writes it into the view model's UI state, but
 * only if that contact is still the one shown.
 */
package app.jalvazo

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal suspend fun refreshContactOnlineStatus(
    viewModel: MelbeTroViewModel,
    contactId: String
) {
    val response = viewModel.onlineStatusUseCase.fetchOnlineStatus(contactId)
    // On an error response the previous isContactOnline value stays as it is.
    if (response is Response.Success) {
        // The chat may have switched to another contact meanwhile
        if (viewModel.uiState.value.contactProfile.id != contactId) return
        viewModel.uiState.update { state ->
            state.copy(isContactOnline = response.data)
        }
    }
}
