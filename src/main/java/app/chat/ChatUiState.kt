package app.chat

/**
 * The open social chat's screen state, whose rows the chat row renderer reads as
 * [app.jalvazo.MelbeTroUIState.messages].
 */
typealias ChatUiState = app.jalvazo.MelbeTroUIState
