/*
 * On a failed post request, drops the post with the given id from the feed list and from the
 * locally created ids, then records the mapped failure and message in the view model state.
 */
package app.feed

import app.feed3.FeedEvent
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal class PostDeleteErrorHandler(private val viewModel: FeedViewModel) {
    suspend operator fun invoke(postId: Long, error: Response.Error) {
        val stateFlow = viewModel.stateFlow
        stateFlow
            .update { currentState ->
                currentState.copyWith(
                    feedPosts = currentState.feedPosts.filterNot { it.postId == postId },
                    locallyCreatedPostIds = currentState.locallyCreatedPostIds - postId,
                )
            }
        // The second update sets the error fields. A blank message falls back to "Error posting",
        // and controlEvent resets to NONE.
        stateFlow
            .update { currentState ->
                currentState.copyWith(
                    errorFailure = ErrorMapper.toSocialFailure(error.failure),
                    errorMessage = error.errorMessage.takeIf { it.isNotBlank() } ?: "Error posting",
                    controlEvent = FeedEvent.NONE,
                )
            }
    }
}
