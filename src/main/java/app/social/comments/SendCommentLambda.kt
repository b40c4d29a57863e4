/*
 * This sends a comment reaction change to the server and applies the outcome to the local comment
 * keyed by localId and postId. A null parentForReaction deletes the reaction through
 * moderationUseCase. Any other value adds a reaction of that type through reportUseCase. Success
 * leaves the comment as it is, and an error restores placeholder and sets an error.
 */
package app.social.comments

import app.comment.model.SocialCommentItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import app.social.reactions.ReactionType

class SendCommentLambda(
    private val parentForReaction: ReactionType?,
    private val viewModel: CommentViewModel,
    private val postId: Long,
    private val commentId: String,
    private val localId: Long,
    private val placeholder: SocialCommentItem,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = if (parentForReaction == null) viewModel.moderationUseCase.deleteCommentReaction(postId = postId, commentId = commentId) else viewModel.reportUseCase.addCommentReaction(postId = postId, commentId = commentId, reportType = parentForReaction)
    // On success the identity lambda returns the current comment unchanged.
    when (val it = result) {
      is Response.Success  -> viewModel.updateComment(localId = localId, postId = postId) { current -> current }
      is Response.Error  -> {
        // Roll the comment back to its state before the reaction.
        viewModel.updateComment(localId = localId, postId = postId) { placeholder }
        // A blank server message falls back to the fixed text, so setError never receives a blank
        // message.
        viewModel.setError(message = if (it.errorMessage.isBlank()) "Error reacting to comment" else it.errorMessage, throwable = it.failure)
      }
    }
  }
}
