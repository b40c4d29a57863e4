package coachmodels

/**
 * The coach chat's screen state under the name the coach's chat list (UiHelpersKt.ChatList) casts
 * CoachChatViewModel.uiState's value to.
 */
typealias CoachUiState = app.chat.items.ChatUiState
