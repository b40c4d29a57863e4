package app.ui.composables

import app.chat.items.ChatItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Picks [message] as the coach chat's selected message (CoachChatViewModel.selectedMessage); null
 * clears it, as CoachViewModelAction's kind 0 and CoachFeedbackLogger do.
 */
fun MutableStateFlow<ChatItem?>.select(message: ChatItem?) {
    value = message
}
