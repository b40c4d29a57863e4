/*
 * Rolls back an optimistic post after creation fails: the post with the temporary id leaves the
 * feed and locallyCreatedPostIds, then the error is mapped for the UI and postingState returns to
 * FeedEvent.NONE.
 */
package app.callbacks

import app.location.permission.mapToSocialFailure as toUiError
import app.feed3.FeedEvent
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class HandlePostFailure(val viewModel: SocialFeedViewModel) {

    suspend operator fun invoke(tempId: Long, failure: Response.Error) {
        viewModel.uiState.update {
            val updatedPosts = it.posts.filterNot { post -> post.id == tempId }
            it.copy(
                posts = updatedPosts,
                locallyCreatedPostIds = it.locallyCreatedPostIds - tempId
            )
        }
        viewModel.uiState.update { it.copy(errorFailure = failure.failure.toUiError(), postingState = FeedEvent.NONE) }
    }
}
