package app.compose.helpers

/** What CreateChatAction is given to send: the coach input, [app.coach2.MessageInputActionType]. */
typealias ComposeUtils = app.coach2.MessageInputActionType
