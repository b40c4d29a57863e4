/*
 * Hands runPostCreation the invoke functions of four handler objects, each built from the stored
 * view model and image URI, plus the profile, group and feed id where needed; load does nothing
 * more.
 */
package app.feed

import android.net.Uri
import app.location.permission.runPostCreation
import group.model.Group2
import profilemodel.Profile

internal class FeedLoadCoroutine(
    private val viewModel: FeedViewModel,
    private val profile: Profile,
    private val group: Group2,
    private val feedId: String,
    private val imageUri: Uri,
) {
    suspend fun load() {
        runPostCreation(
            UriResolveLambda(viewModel, profile, group, feedId, imageUri)::invoke,
            LoadByIdLambda(viewModel, group, feedId, imageUri)::invoke,
            FeedUpdateLambda(viewModel, imageUri)::invoke,
            PostDeleteErrorHandler(viewModel)::invoke,
        )
    }
}
