/*
 * This reports that a post's comments were opened by passing one OpenComments interaction for
 * postId, wrapped in a one-item list, to the view model's analytics trackInteractions call.
 */
package app.social.comments

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewInteractionType
import app.social4.PostViewInteraction as InteractionEvent
import kotlinx.coroutines.CoroutineScope

class TrackOpenCommentsLambda(
    private val viewModel: CommentViewModel,
    private val postId: Long,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.analytics.trackInteractions(interactionEventsFlow = listOf(InteractionEvent(postId = postId, interactionType = PostViewInteractionType.OpenComments)))
  }
}
