/*
 * This sends a new comment or reply through the repository, then reconciles the optimistic local
 * copy stored under localId. On success it logs an analytics event, emits CommentSentEvent and
 * waits a second. It then replaces the placeholder with the server item and rewrites the thread,
 * keeping the post's current cursor. On error it removes the placeholder, lowers the post's count
 * by one and reports the error.
 */
package app.social.comments

import app.comment.model.SocialCommentItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReplyCommentLambda(
    private val viewModel: CommentViewModel,
    private val postId: Long,
    private val text: String,
    private val parentId: String,
    private val replyTo: Long?,
    private val draft: PostCommentsUiState,
    private val isReply: Boolean,
    private val localId: Long,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = viewModel.commentRepository.createComment(postId = postId, text = text, threadId = parentId, replyTo = replyTo, imageUri = draft.composerImageUri)
    when (val it = result) {
      is Response.Success  -> {
        // isReply only chooses the event name, because the same createComment call is made for
        // both cases.
        if (isReply) viewModel.eventTracker.logSimpleEvent(eventName = "commentReplied") else viewModel.eventTracker.logSimpleEvent(eventName = "commentPosted")
        viewModel.eventChannel.trySend(CommentSentEvent)
        delay(1000L)
      }
      is Response.Error  -> {
        viewModel.removeComment(postId = postId, commentId = localId)
        viewModel.adjustCommentCount(delta = -1, targetPostId = postId)
        viewModel.setError(message = it.errorMessage, throwable = it.failure)
        // Returning here skips the swap below, whose cast to Response.Success would fail for an
        // error result.
        return
      }
    }
    // Replace the local placeholder with the comment returned by the server.
    val refreshed = (result as Response.Success).data as SocialCommentItem
    // State is read after the delay, so thread changes made during the wait are kept.
    val currentComments = viewModel.state.value.commentsByPostId[postId].orEmpty()
    // Filtering before adding places the server item at the end of the list, not at the
    // placeholder's old position.
    val updatedComments = currentComments.filterNot { it.id == localId }.toMutableList()
    updatedComments.add(refreshed)
    viewModel.setThread(postId = postId, nextCursor = viewModel.state.value.nextCursorByPostId[postId], comments = updatedComments)
  }
}
