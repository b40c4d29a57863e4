package app.actions

/**
 * The open-chat callback of the new message screen (NewMessageComposables.NewMessageScreen), which hands it on as
 * NewMessageContent's last click; ComposeLambdaDispatcher's kind 5 gives it a BackStackAction.
 */
interface OpenChatCallback : () -> Unit
