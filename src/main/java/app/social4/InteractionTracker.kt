/*
 * Uploads post-view interaction events to the social repository, dropping events without a
 * positive post id and sending the rest in batches. The tracking helpers wrap either a single
 * open-comments event or a caller's list, and both use the same upload path and result.
 */
package app.social4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewInteractionType
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewRequestItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewsRequest
import app.sync3.SocialRepository

class InteractionTracker(private val api: SocialRepository) {

    suspend fun sendPostViews(events: List<PostViewInteraction>): Response<Unit> {
        // Ids of zero or below are dropped. If nothing remains, success is returned without
        // calling the repository.
        val filtered = events.filter { it.postId > 0 }
        if (filtered.isEmpty()) return Response.Success(Unit)

        // Views are sent in batches of 100; the first failing batch stops the upload
        filtered.chunked(100).forEach { chunk ->
            val items = chunk.map {
                PostViewRequestItem(postId = it.postId, interactionType = it.interactionType.value)
            }
            val request = PostViewsRequest(items = items)
            when (val resp = api.recordPostViews(request)) {
                is Response.Success -> Unit
                is Response.Error -> return resp
            }
        }

        return Response.Success(Unit)
    }

    /** Records that the comments of the post [postId] were opened (CommentViewModel.openComments). */
    suspend fun track(postId: Long): Response<Unit> =
        sendPostViews(listOf(PostViewInteraction(postId, PostViewInteractionType.OpenComments)))

    /** Records [interactionEventsFlow] as they are (TrackOpenCommentsLambda). */
    suspend fun trackInteractions(interactionEventsFlow: List<PostViewInteraction>): Response<Unit> =
        sendPostViews(interactionEventsFlow)
}
