/*
 * Sends one message per chat id, in order, through the view model's SendMessageUseCase, stopping
 * at the first failure, then reports the outcome. On success it clears isSending, logs a
 * socialShareCompleted analytics event tagged with the share type, and emits ChatShareEvent.Sent
 * with the count. On failure it clears isSending and emits ChatShareEvent.Failed.
 */
package app.feed3

import android.os.Bundle
import app.location.permission.shareTypeName
import app.location.permission.ShareTarget
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class ShareToChatsCoroutine(
    private val chatIds: ArrayList<String>,
    private val viewModel: MelbeTroViewModel,
    private val rangeStart: Long?,
    private val rangeEnd: Long?,
    private val message: String?,
    private val shareTarget: ShareTarget
) {
    suspend fun run() {
        var totalSent = 0
        var lastErrorMessage: String? = null
        for (chatId in chatIds) {
            val result = viewModel.repository.sendMessage(
                chatId = chatId,
                replyToMessageId = null,
                postId = null,
                text = null,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
                mealPlanId = message
            )
            if (result is Response.Success) {
                totalSent++
            } else {
                lastErrorMessage = (result as Response.Error).errorMessage
                // Chats already sent to stay sent, and no later chat is tried.
                break
            }
        }
        val errMessage = lastErrorMessage
        if (errMessage == null) {
            viewModel.uiState.update { it.copy(isSending = false) }
            viewModel.analytics.logEvent(
                Bundle().apply {
                    putString("type", shareTarget.shareTypeName())
                },
                "socialShareCompleted"
            )
            viewModel.events.emit(ChatShareEvent.Sent(totalSent))
        } else {
            viewModel.uiState.update { it.copy(isSending = false) }
            // A blank error message is passed on as null. Emitting on this shared flow waits for
            // current collectors, and the event is lost if none are collecting.
            viewModel.events.emit(
                ChatShareEvent.Failed(errMessage.takeIf { !it.isBlank() })
            )
        }
    }
}
