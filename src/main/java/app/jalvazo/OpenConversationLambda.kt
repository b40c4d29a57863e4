/*
 * Opens a conversation through the repository and routes the result: on success it logs and loads
 * the conversation, and on an error it logs the failure and shows it in the UI state.
 */
package app.jalvazo

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.flow.update

class OpenConversationLambda(private val viewModel: MelbeTroViewModel, private val conversationId: Long) {
    suspend operator fun invoke() {
        val response = viewModel.repository.openConversation(conversationId)
        when (response) {
            is Response.Success -> {
                viewModel.logRealtime("Conversation opened successfully conversationId=$conversationId")
                viewModel.loadConversation(conversationId)
            }

            is Response.Error -> {
                viewModel.logRealtime("Conversation open failed conversationId=$conversationId failure=${response.failure} errorMessage=${response.errorMessage}")
                // A failure that is not a SocialFailure is shown as SocialFailure.Unknown, and
                // isLoading is cleared so the screen leaves its loading state.
                val failure = (response.failure as? SocialFailure) ?: SocialFailure.Unknown()
                viewModel.uiState.update { it.copy(errorFailure = failure, isLoading = false) }
            }
        }
    }
}
