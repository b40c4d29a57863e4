package app.onboarding

import app.chat.items.ChatUiState
import app.coach2.CoachChatViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The coach chat's state ([CoachChatViewModel.uiState]) under the name the coach screen's action
 * collector (CoachActionCollector, its rename-conversation action) reads it by.
 */
val CoachChatViewModel.ChatUiState: StateFlow<ChatUiState> get() = uiState

/**
 * The chat that the conversation settings open for (CoachActionCollector hands it on as
 * OpenDraletoCoachData's chatId): [ChatUiState.chatId], null until the first reply creates the chat.
 */
val ChatUiState.pendingId: Long? get() = chatId
