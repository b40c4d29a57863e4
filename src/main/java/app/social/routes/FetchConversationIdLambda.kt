/*
 * Fetches the post with this id from the repository and returns its group id, or null on any error
 * response.
 */
package app.social.routes

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class FetchConversationIdLambda(
    private val viewModel: SocialViewModel,
    private val conversationId: Long
) {
    suspend operator fun invoke(): Long? {
        // The when is exhaustive over Success and Error, so no other branch is needed.
        return when (val response = viewModel.repository.getPost(conversationId)) {
            is Response.Success -> response.data.groupId
            is Response.Error   -> null
        }
    }
}
