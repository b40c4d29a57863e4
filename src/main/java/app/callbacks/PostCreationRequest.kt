/*
 * Sends one post to the server and records the outcome on a post already in the feed:
 * blockRepository.createPost runs when there is no attachment,
 * reportRepository.createPostWithAttachment when there is one, and the post then becomes ACTIVE or
 * FAILED, with a failure also mapped into uiState.
 */
package app.callbacks

import app.location.permission.mapToSocialFailure as toUiError
import group.model.Post
// Guess: the attachment is the picked image's Uri, which SocialRepositoryImpl.createPost uploads.
import android.net.Uri as ReactionType
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import kotlinx.coroutines.flow.update

class PostCreationRequest(val attachment: ReactionType?, val viewModel: SocialFeedViewModel,

    val groupId: Long,

    val caption: String,

    val post: Post) {

    suspend operator fun invoke() {
        val result = if (attachment == null) {
            viewModel.blockRepository.createPost(groupId, caption)
        } else {
            viewModel.reportRepository.createPostWithAttachment(
                groupId = groupId,
                caption = caption,
                attachment = attachment
            )
        }
        when (result) {
            is Response.Success<*> -> viewModel.updatePost(post.id) { it.copy(status = PostStatus.ACTIVE) }
            is Response.Error -> {
                // The lambda ignores the current list entry and stores a copy of the captured post
                // with FAILED status, so changes made to that entry in the meantime are replaced.
                viewModel.updatePost(post.id) {
                    post.copy(status = PostStatus.FAILED)
                }
                viewModel.uiState.update { it.copy(
                    errorFailure = result.failure.toUiError()
                ) }
            }
        }
    }
}
