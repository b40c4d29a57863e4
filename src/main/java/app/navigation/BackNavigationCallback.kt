package app.navigation

/**
 * The back click of the new message screen (NewMessageComposables.NewMessageScreen), which hands it on as
 * NewMessageContent's onBackClick; ComposeLambdaDispatcher's kind 5 gives it a PopBackstackAction.
 */
interface BackNavigationCallback : () -> Unit
