/*
 * Sends a chat message to the current contact and reconciles the optimistic local copy in the UI
 * state with the result. On an error the local copy, matched by tempId, is removed and the failure
 * is shown. On success the copy is replaced by the returned message and the sending flags are
 * cleared. Each update runs in a compareAndSet retry loop so that concurrent state changes are not
 * overwritten.
 */
package app.jalvazo

import app.messaging.MessageType2
import app.social.chat.ChatMessage
import app.social.chat.ListItemDivider
import app.ui.util.ComposeHelpers
import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class SendMessageLambda(private val viewModel: MelbeTroViewModel, private val message: ChatMessage) {
    suspend operator fun invoke() {
        val id = viewModel.uiState.value.contactProfile.id
        // replyId is set only when the message is a ListItemDivider with a reply; otherwise it is
        // null.
        val replyId = (message as? ListItemDivider)?.reply?.id
        val body = message.reply().id
        val imageUrl = message.reply().text
        val response = viewModel.realtimeRepository.sendMessage(id, body, imageUrl, replyId, null, null, null)
        if (response is Response.Error) {
            val filter = viewModel.uiState.value.chatItems.filterIsInstance(ChatMessage::class.java)
            // Drops the unsent message; the remaining ChatMessage items are rebuilt with date
            // separators below.
            val noneOf = filter.filter { it.tempId() != this.message.tempId() }
            val failure = (response.failure as? SocialFailure) ?: SocialFailure.Unknown()
            viewModel.uiState.update { state ->
                state.copy(
                    isImageUploading = false,
                    errorFailure = failure,
                    isSendingMessage = false,
                    currentImageUri = null,
                    chatItems = viewModel.withDateSeparators(noneOf)
                )
            }

        } else if (response is Response.Success) {
            val sentData = response.data
            val sentMessage = sentData.message
            // Waits one second before swapping in the returned message.
            delay(1000L)
            while (true) {
                val currentState = viewModel.uiState.value
                val currentChatItems = currentState.chatItems
                val listOfReplies = currentChatItems.filterIsInstance(ChatMessage::class.java)
                val tempId = message.tempId()
                // Keeps the sent flag of the local copy, or false if that copy is no longer in the
                // list.
                val sentMessageRef = listOfReplies.firstOrNull { ((it.tempId()) == tempId) }?.isSent() ?: false
                val updatedMessage = ComposeHelpers.copyWithSentFlag(sentMessage, sentMessageRef)
                val updatedChatItems = currentChatItems.map { item ->
                    if (item is ChatMessage && item.tempId() == tempId) updatedMessage else item
                }
                val filteredItems = updatedChatItems.filterIsInstance(ChatMessage::class.java)

                val updatedState = currentState.copy(
                    isImageUploading = false,
                    chatItems = viewModel.withDateSeparators(filteredItems)
                )

                // compareAndSet fails if uiState changed since it was read; the loop then re-reads
                // the state and rebuilds the update.
                if (viewModel.uiState.compareAndSet(currentState, updatedState)) {


                    val type =
                        if (message.reply().text != null) MessageType2.IMAGE else MessageType2.TEXT
                    val bundle = Bundle().apply { putString("type", type.value) }
                    // The messageSent event is logged only after the swap succeeds.
                    viewModel.fileUploader.logEvent(bundle, "messageSent")
                    while (true) { // retry loop for uiState update
                        val currentState1 = viewModel.uiState.value
                        val updatedState = currentState1.copy(
                            isImageUploading = false,
                            isSendingMessage = false,
                            currentImageUri = null,
                            conversationId = sentData.conversationId,
                            isLoading = false
                        )
                        if (viewModel.uiState.compareAndSet(currentState1, updatedState)) {
                            // Returning here ends both retry loops once the second update
                            // succeeds.
                            return
                        }
                    }
                }
            }
        }
    }
}
