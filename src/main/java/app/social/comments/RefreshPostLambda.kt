/*
 * This reloads one post's comment thread with force set to true, run as a suspend action in the
 * caller's scope.
 */
package app.social.comments

import kotlinx.coroutines.CoroutineScope

class RefreshPostLambda(
    private val viewModel: CommentViewModel,
    private val postId: Long,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.loadThread(postId = postId, force = true)
  }
}
