package chat

/** The coach chat's state, under the package the chat's photo picker (DispatchingCallback) imports it from. */
typealias ChatUiState = app.chat.items.ChatUiState
