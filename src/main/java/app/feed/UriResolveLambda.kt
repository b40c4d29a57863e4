/*
 * Calls addPendingPost with session as profile, request as group, url as content and uri as image,
 * returning its result.
 */
package app.feed

import android.net.Uri
import group.model.Group2
import profilemodel.Profile

class UriResolveLambda(
    private val viewModel: FeedViewModel,
    private val session: Profile,
    private val request: Group2,
    private val url: String,
    private val uri: Uri?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.addPendingPost(
        profile = session,
        group = request,
        content = url,
        imageUri = uri
    )

}
