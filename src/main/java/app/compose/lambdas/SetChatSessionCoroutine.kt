/*
 * Switches the chat view model to a given contact and optional conversation. When the request
 * matches the chat already loaded and the coordinator's flag is false, it only restarts the
 * realtime observer if its job is missing or finished and refreshes the contact's online status.
 * Otherwise it restarts the observer, resets the UI state to loading for the new contact, clears
 * the view model's flags and launches background work to refresh online status, resolve the open
 * conversation and, when an ID was given, run CloseConversationLambda.
 */
package app.compose.lambdas

import androidx.lifecycle.viewModelScope
import app.jalvazo.CloseConversationLambda
import app.jalvazo.refreshContactOnlineStatus
import app.jalvazo.ResolveOpenConversationLambda
import app.jalvazo.MelbeTroViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profilemodel.Profile

class SetChatSessionCoroutine(
    val viewModel: MelbeTroViewModel,
    val contact: Profile,
    val conversationId: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentState = viewModel.uiState.value
        val isSameContact = currentState.contactProfile.id == contact.id
        // A null request counts as the same conversation whenever one is already set: current 42
        // with request null matches, and current null with request null matches through the first
        // comparison.
        val isSameConversation = currentState.conversationId == conversationId || conversationId == null && currentState.conversationId != null
        // Loaded means items exist or loading has finished, so a finished but empty chat also
        // counts.
        val hasLoadedCurrentChat = currentState.chatItems.isNotEmpty() || !currentState.isLoading
        viewModel.logRealtime(
            "Set chat session contactId=${contact.id} initialConversationId=$conversationId isSameContact=$isSameContact isSameConversation=$isSameConversation hasLoadedCurrentChat=$hasLoadedCurrentChat"
        )
        // Same chat already loaded: only make sure the realtime connection is alive
        if (isSameContact && isSameConversation && hasLoadedCurrentChat && !viewModel.coordinator.value.value) {
            val currentJob = viewModel.realtimeJob
            if (currentJob == null || !currentJob.isActive) {
                viewModel.logRealtime(
                    "Reconnect realtime requested conversationId=${viewModel.uiState.value.conversationId}"
                )
                viewModel.startRealtimeObserver()
            }
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { refreshContactOnlineStatus(viewModel, contact.id) }
            )
            return
        }
        viewModel.startRealtimeObserver()
        viewModel.coordinator.setActive(false)
        viewModel.messageLoadJob?.cancel(null)
        viewModel.stopTyping()
        viewModel.tempIdSeed = 0L
        // Every field tied to the previous chat is reset in one update with isLoading true and
        // chatItems empty, so a second call made before any items arrive finds
        // hasLoadedCurrentChat false and takes this reset path again.
        viewModel.uiState.update { state ->
            state.copy(
                errorFailure = null,
                isLoading = true,
                isLoadingMore = false,
                nextCursor = null,
                isAllMessagesLoaded = false,
                conversationId = conversationId,
                contactProfile = contact,
                currentMessage = "",
                chatItems = emptyList(),
                isSendingMessage = false,
                selectedReplyMessage = null,
                scrollItemId = null,
                currentImageUri = null,
                isContactTyping = false,
                isContactOnline = false
            )
        }
        viewModel.isForeground = false
        viewModel.wasForeground = false
        viewModel.typingActive = false
        viewModel.shouldReload = false
        // The launched jobs run concurrently on viewModelScope, so their completion order is not
        // fixed; the close step below uses the scope's own dispatcher instead of Dispatchers.IO.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { refreshContactOnlineStatus(viewModel, contact.id) }
        )
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { ResolveOpenConversationLambda(viewModel, contact.id).invoke() }
        )
        if (conversationId != null) {
            viewModel.viewModelScope.launch(
                block = { CloseConversationLambda(conversationId, viewModel).invoke() }
            )
        }
    }
}
