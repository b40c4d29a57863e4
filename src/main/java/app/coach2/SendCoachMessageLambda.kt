/*
 * Sends a coach chat message. When asked, it first logs an analytics event describing the message.
 * It then optimistically adds the user's message, a loading item and a divider to the UI state.
 * Finally it passes the trimmed text, the attachments and the same temporary id to the view model,
 * which sends the message over one of two paths.
 */
package app.coach2

import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.chat.items.ChatItemDivider
import app.chat.items.ChatMessageItem
import app.chat.items.Loading
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class SendCoachMessageLambda(
    private val messageText: String,
    private val shouldLogEvent: Boolean,
    private val viewModel: CoachChatViewModel,
    private val attachments: List<CreateMessageAttachments>
) {
    suspend operator fun invoke() {
        UUID.randomUUID().toString()
        val tempId = UUID.randomUUID().toString()
        // The trimmed text is the one that is logged, displayed and sent.
        val newMessageText = messageText.trim()

        if (shouldLogEvent) {
            val logger = viewModel.analyticsLogger
            // Missing source or language values become empty strings, so those bundle keys are
            // always present.
            val source = viewModel.chatSource ?: ""
            val dbLang = UserSession.user?.databaseLanguage ?: ""
            val uiLang = UserSession.user?.language ?: ""
            val currentState = viewModel.uiState.value
            val chatId = currentState.chatId
            // hasImage reflects the photos selected in the state, not the attachments passed to
            // this class.
            val hasImages = currentState.selectedPhotos.isNotEmpty()

            // Any analytics failure is caught and printed, so it never stops the optimistic update
            // and the send below.
            try {
                val formMessage = Bundle().apply {
                    putString("source", source)
                    putString("message", newMessageText)
                    putString("databaseLanguage", dbLang)
                    putString("interfaceLanguage", uiLang)
                    // chatID is added only when the chat already has an id.
                    chatId?.let { putInt("chatID", it.toInt()) }
                    putBoolean("hasImage", hasImages)
                }
                Log.d("LogEvent", " ======= logging coachMessageSent $formMessage  ==========")
                logger.getFirebaseAnalytics().logEvent(formMessage, "coachMessageSent")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Optimistically append the user's message, a loading item and a divider
        viewModel.uiStateFlow.update { currentState ->
            val optimisticMessages = currentState.messages
                .filterNot { it is ButtonRetryItem }
                .toMutableList()
                .apply {
                    // Retry button items are removed first. The user message is then added with
                    // messageType 2, and only attachments of type "image" are turned into URIs for
                    // display.
                    add(ChatMessageItem(
                        messageType = 2,
                        messageId = tempId,
                        hasError = false,
                        message = newMessageText,
                        images = attachments.filter { it.type == "image" }.map { Uri.parse(it.url) }
                    ))
                    add(Loading())
                    add(ChatItemDivider())
                }
            // Clears the draft text and the selected photos and sets isLoading, so the composer
            // resets while the reply is pending.
            currentState.copy(messages = optimisticMessages, lastMessage = "", isLoading = true, hasError = false, selectedPhotos = emptyList(), selectedPhotosEncoded = emptyList())
        }
        viewModel.hasLoggedUpdate = false
        // Example: a new chat whose chatId is still null goes to sendFirstMessage. An existing
        // chat with an id and messages goes to sendMessage.
        if (viewModel.uiState.value.messages.isNotEmpty() && viewModel.uiState.value.chatId != null) {
            viewModel.sendMessage(newMessageText, attachments, tempId)
        } else {
            viewModel.sendFirstMessage(newMessageText, attachments, tempId)
        }
    }
}
