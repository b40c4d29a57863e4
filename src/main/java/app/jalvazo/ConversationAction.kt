package app.jalvazo

/**
 * What the chat screen asks its MelbeTroViewModel to do (MelbeTroViewModel.onAction).
 */
interface ConversationAction
