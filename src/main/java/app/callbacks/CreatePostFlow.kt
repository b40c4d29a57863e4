/*
 * Assembles one post-creation run by wrapping the view model, the user's profile, the group, the
 * caption and the image into four callback objects, then hands their invoke methods to
 * runPostCreation, imported here as createPostFlow, which decides when each one runs.
 */
package app.callbacks

import app.location.permission.runPostCreation as createPostFlow
import group.model.Group
import profilemodel.Profile
import android.net.Uri

class CreatePostFlow(val viewModel: SocialFeedViewModel,
                     val request: Profile,
                     val draft: Group,
                     val caption: String,
                     val imageUri: Uri) {

    suspend operator fun invoke() {
        val uploadImageAction = UploadImageAction(viewModel, request, draft, caption, imageUri)
        val requestUploadUrl = RequestUploadUrl(viewModel, draft, caption, imageUri)
        val publishPostAction = PublishPostAction(viewModel, imageUri, request)
        val handlePostFailure = HandlePostFailure(viewModel)

        // The arguments are passed by position: submit, create-post request, publish with
        // temporary id and placeholder, then failure with temporary id and error.
        createPostFlow(
            uploadImageAction::invoke,
            requestUploadUrl::invoke,
            publishPostAction::invoke,
            handlePostFailure::invoke
        )
    }
}
