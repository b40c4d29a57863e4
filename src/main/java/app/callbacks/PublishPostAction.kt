/*
 * Finishes a successful post creation on the client: it logs an analytics event, turns the
 * placeholder into a VERIFIED post carrying the local image Uri, swaps it into the feed, and
 * signals a feed refresh plus, when the ids allow, a CREATED post event.
 */
package app.callbacks

import app.social.state.ProfileAction as FeedRefreshReason
import app.social.state.PostState as PostEventType
import app.social.state.SocialPostStateEvent
import app.support.notify.PostCompleteSource as FeedType
import group.model.Post
import profilemodel.Profile
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublishPostAction(
    val viewModel: SocialFeedViewModel,
    val imageUri: Uri?,
    val request: Profile
) {

    suspend operator fun invoke(tempId: Long, placeholderPost: Post) {
        viewModel.analytics.logEvent(FeedType.GROUP)
        val localImagePost = placeholderPost.copy(
            photo = imageUri?.toString(),
            status = PostStatus.VERIFIED
        )

        // This launch is not awaited, so the refresh and event emissions below can happen before
        // the temporary post has been replaced.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Swaps the temporary post for the published one
            viewModel.replaceLocalPost(tempId, localImagePost)
        }
        viewModel.feedRefreshCoordinator.refreshSignal.tryEmit(FeedRefreshReason.POST_CREATED)
        val ownerUserId = request.id
        val localPostId = placeholderPost.id
        // No event is sent when the placeholder id is not positive, such as 0, or when the profile
        // id is blank.
        if (localPostId > 0L && !ownerUserId.isBlank()) {
            viewModel.feedRefreshCoordinator.postEvents.tryEmit(
                SocialPostStateEvent(
                    postId = localPostId,
                    authorProfileId = ownerUserId,
                    state = PostEventType.CREATED
                )
            )
        }
    }
}
