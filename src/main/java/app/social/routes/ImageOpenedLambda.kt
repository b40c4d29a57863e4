/*
 * Reports one OpenImage view interaction for the post identified by conversationId through the
 * view model's interaction tracker, suspending until sendPostViews returns.
 */
package app.social.routes

import app.social4.PostViewInteraction as InteractionEvent
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewInteractionType

class ImageOpenedLambda(
    private val viewModel: SocialViewModel,
    private val conversationId: Long
) {
    suspend operator fun invoke() {
        // sendPostViews takes a list; here it always holds exactly one event.
        viewModel.interactionTracker.sendPostViews(
            listOf(
                InteractionEvent(
                    postId = conversationId,
                    interactionType = PostViewInteractionType.OpenImage
                )
            )
        )
    }
}
