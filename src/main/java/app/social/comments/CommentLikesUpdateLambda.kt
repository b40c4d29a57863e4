/*
 * After a 500 ms pause, this removes a set of comment ids from one post's entry in the view
 * model's restored-id map. It writes the result back through the state flow's atomic update.
 */
package app.social.comments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CommentLikesUpdateLambda(
    private val viewModel: CommentViewModel,
    private val postId: Long,
    private val commentIds: Set<Long>,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The wait runs before any state change, so the given ids stay in the restored set for half a
    // second after invoke starts.
    delay(500L)
    // Drops the given ids from the post's restored set; an emptied set removes the post's entry.
    viewModel.state.update {
        current -> 
      val previousIds = current.restoredCommentIdsByPostId[postId].orEmpty()
      val newRestoredIds = previousIds.minus(commentIds)
      // For example, {1,2} minus {1,2} is empty, so the post's key is dropped rather than mapped
      // to an empty set, while {1,2} minus {1} keeps {2}.
      val updatedRestoredIds = if (newRestoredIds.isEmpty()) current.restoredCommentIdsByPostId.minus(postId) else current.restoredCommentIdsByPostId.plus(postId to newRestoredIds)
      current.copy(restoredCommentIdsByPostId = updatedRestoredIds)
    }
  }
}
