/*
 * Sends a reaction and updates the cached post to match the result. Without an attachment it goes
 * through reactionRepository; with one it goes through reactionRemoteSource. Success applies
 * copyForReaction to the stored post. An error restores fields from the post captured at
 * construction and sets an error message, using default text when the response has none.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import app.feed2.FeedPostListItem
import app.location.permission.ErrorMapper
import app.social.reactions.ReactionType
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import mathutil.StringUtils

class ReactToPostLambda(
    private val attachment: ReactionType?,
    private val viewModel: FeedViewModel,
    private val postId: Long,
    private val reactionType: String,
    private val post: FeedPostListItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = if (attachment == null) {
            viewModel.reactionRepository.react(postId, reactionType)
        } else {
            viewModel.reactionRemoteSource.react(postId, reactionType, attachment)
        }
        when (response) {
            is Response.Success<*> -> viewModel.updatePost(postId) { it.copyForReaction() }
            is Response.Error -> {
                // copyReaction(post) copies back from the pre-reaction item, undoing any local
                // change made before this call.
                viewModel.updatePost(postId) { it.copyReaction(post) }
                viewModel.stateFlow.update { current ->
                    current.copyWith(
                        errorFailure = ErrorMapper.map(response.failure),
                        errorMessage = if (StringUtils.isNullOrEmpty(response.errorMessage)) "Error reacting to post" else response.errorMessage,
                    )
                }
            }
        }
    }
}
