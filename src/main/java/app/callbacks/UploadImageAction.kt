/*
 * Forwards the profile, group, caption and image to viewModel.submitPost and returns whatever that
 * call produces.
 */
package app.callbacks

import group.model.Group
import profilemodel.Profile
import android.net.Uri

class UploadImageAction(
        val viewModel: SocialFeedViewModel,
        val request: Profile,
        val draft: Group,
        val caption: String,
        val imageUri: Uri) {

    suspend operator fun invoke() =
        viewModel.submitPost(request, draft, caption, imageUri)
}
