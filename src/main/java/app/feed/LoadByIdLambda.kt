/*
 * Creates a post in request's group via createPostUseCase, with url as description and uri as
 * image, returning the result untyped.
 */
package app.feed

import android.net.Uri
import group.model.Group2

class LoadByIdLambda(
    private val viewModel: FeedViewModel,
    private val request: Group2,
    private val url: String,
    private val uri: Uri?,
) : suspend () -> Any? {
    /**
     * Create the post via [viewModel].
     */
    override suspend fun invoke(): Any? {
        val groupId = request.id
        return viewModel.createPostUseCase.createPost(
            groupId = groupId,
            description = url,
            imageUri = uri
        )
    }

}
