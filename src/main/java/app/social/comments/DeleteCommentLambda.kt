/*
 * This reloads the thread of the comment's post with force false, taking the post id from the
 * given comments host.
 */
package app.social.comments

import app.comment.model.PostCommentsHost
import kotlinx.coroutines.CoroutineScope

class DeleteCommentLambda(
    private val viewModel: CommentViewModel,
    private val comment: PostCommentsHost,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.loadThread(postId = comment.postId, force = false)
  }
}
