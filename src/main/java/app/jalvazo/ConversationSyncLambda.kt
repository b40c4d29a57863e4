/*
 * Hands a conversation id straight to the view model's syncAfterReconnect.
 */
package app.jalvazo

internal suspend fun syncConversation(
    viewModel: MelbeTroViewModel,
    conversationId: Long
) {
    viewModel.syncAfterReconnect(conversationId)
}
