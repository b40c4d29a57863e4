/*
 * Clears a failed post from state: drops the post with the given id from profilePosts and
 * locallyCreatedPostIds, then stores the mapped failure and a message in uiState and resets
 * postingState to NONE.
 */
package app.feed4

import app.feed3.FeedEvent
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class RemoveFeedEntry(private val repository: FeedViewModel, ) {
    suspend operator fun invoke(
        itemId: Long,
        result: Response.Error,
    ) {
        repository.uiState.update { state ->
            state.copy(
                profilePosts = state.profilePosts.filterNot { it.postId == itemId },
                locallyCreatedPostIds = state.locallyCreatedPostIds - itemId,
            )
        }
        // This update runs after the removal, so the error fields are set on the already pruned
        // state.
        repository.uiState.update { state ->
            state.copy(
                errorFailure = ErrorMapper.map(result.failure),
                errorMessage = result.errorMessage.ifBlank { "Error posting" },
                postingState = FeedEvent.NONE

            )
        }
    }
}
