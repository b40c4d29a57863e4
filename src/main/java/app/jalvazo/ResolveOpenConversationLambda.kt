/*
 * Looks up the conversation id for a peer key and starts opening that conversation if one exists.
 * The lookup result is applied only when the UI still shows that peer's contact profile. A missing
 * id and a failed lookup both mark the history as fully loaded and stop the loading indicator,
 * because there is nothing to fetch.
 */
package app.jalvazo

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResolveOpenConversationLambda(private val viewModel: MelbeTroViewModel, private val conversationKey: String) {
    suspend operator fun invoke() {
        val response = viewModel.conversationUseCase.findConversationIdByPeerId(conversationKey)
        val uiState = viewModel.uiState
        if (response is Response.Success) {
            // The user may have switched contact during the lookup, so a stale result is dropped
            // without touching the state.
            if (viewModel.uiState.value.contactProfile.id != conversationKey) return
            val id = response.data
            if (id != null) {
                viewModel.logRealtime("Opening conversation conversationId=$id")
                uiState.update { it.copy(isLoading = true, conversationId = id) }

                try {
                    val key = "conv_$id"
                    FirebaseMessagingServ.conversationMessages.remove(key)
                    val notificationManager =
                        viewModel.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    notificationManager?.cancel(id.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The open is launched rather than awaited, so invoke returns before the
                // conversation is opened; it runs on the IO dispatcher in the view model's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    OpenConversationLambda(viewModel, id).invoke()
                }
            } else {
                uiState.update { it.copy(isAllMessagesLoaded = true, isLoading = false) }
            }
        } else {
            if (viewModel.uiState.value.contactProfile.id != conversationKey) return
            uiState.update { it.copy(isAllMessagesLoaded = true, isLoading = false) }

        }
    }
}
