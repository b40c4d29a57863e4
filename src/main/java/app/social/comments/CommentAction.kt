/*
 * Finishes a comment removal held in the view model's pendingActions map, keyed by comment id.
 * Action 0 takes the entry out and restores it. Any other action calls deleteComment on the IO
 * dispatcher. On success it logs the event, drops the entry and clears loading if the reply target
 * points at the deleted comment. On error it drops and restores the entry and reports the failure.
 */
package app.social.comments

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentAction(
    private val viewModel: CommentViewModel,
    private val commentId: Long,
    private val action: Int
) : () -> Unit {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke() {
        // Action 0 restores the pending entry; any other value performs the deletion.
        when (action) {
            0 -> {
                // Removing the entry before restoring keeps a later delete call for this id from
                // finding it.
                val pending = viewModel.pendingActions.remove(commentId)
                if (pending != null) {
                    viewModel.undoAction(pending)
                }
            }

            else -> {
                // With no pending entry there is nothing to delete, for example after an undo.
                val pending = viewModel.pendingActions[commentId] ?: return
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    when (val response = viewModel.reactionRepository.deleteComment(commentId)) {
                        is Response.Success<*> -> {
                            viewModel.eventTracker.logSimpleEvent("commentDelete")
                            viewModel.pendingActions.remove(commentId)
                            // Loading is cleared only when the reply target points at the deleted
                            // comment. For a RootThread it matches rootCommentId, for a Reply it
                            // matches targetReplyId.
                            val replyTarget = viewModel.state.value.replyTarget ?: return@launch
                            when (pending) {
                                is RootThread ->
                                    if (replyTarget.rootCommentId == pending.commentId) viewModel.clearLoading()

                                is Reply ->
                                    if (replyTarget.targetReplyId == pending.commentId) viewModel.clearLoading()
                            }
                        }

                        is Response.Error -> {
                            // The entry is dropped before being restored, so no pending state is
                            // left for this id.
                            viewModel.pendingActions.remove(commentId)
                            viewModel.undoAction(pending)
                            viewModel.setError(
                                response.errorMessage,
                                response.failure
                            )
                        }
                    }
                }
            }
        }
    }
}
