/*
 * Calls reactionRepository.createPost with the draft group's id, the caption and the image Uri,
 * and returns its result unchanged.
 */
package app.callbacks

import group.model.Group
import android.net.Uri

class RequestUploadUrl(
    val viewModel: SocialFeedViewModel,
    val draft: Group,
    val caption: String,
    val imageUri: Uri
) {

    suspend operator fun invoke() =
        viewModel.reactionRepository.createPost(
            groupId = draft.id,
            description = caption,
            imageUri = imageUri
        )
}
