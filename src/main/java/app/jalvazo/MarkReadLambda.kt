/*
 * Opens the conversation through the repository and logs the outcome with the conversation id.
 */
package app.jalvazo

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal suspend fun markConversationRead(
    viewModel: MelbeTroViewModel,
    conversationId: Long,
) {
    // Both branches only log; the UI state is left unchanged and the error is not rethrown.
    when (val response = viewModel.repository.openConversation(conversationId)) {
        is Response.Success -> viewModel.logRealtime(
            "Marked conversation as read after realtime message conversationId=$conversationId"
        )

        is Response.Error -> viewModel.logRealtime(
            "Failed to mark conversation as read after realtime message conversationId=$conversationId failure=${response.failure} errorMessage=${response.errorMessage}"
        )
    }
}
