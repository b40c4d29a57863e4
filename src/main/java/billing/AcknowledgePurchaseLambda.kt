package billing

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.feed4.FeedViewModel
import group.model.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Not a billing step: the profile screen's post-created step (app.feed4.ProfileUpdateFlow), the counterpart of
 * the home feed's app.feed.FeedUpdateLambda. The created post, with the local image [uri] as its photo, takes the
 * place of the placeholder in the profile's posts ([FeedViewModel.replaceCreatedPost]: its two-second wait,
 * POSTED, then NONE) on an IO coroutine that is not awaited. Guess: [completion] is the compiled lambda's
 * continuation slot and [kind] its lambda index; the caller passes null and 1, and neither is read.
 */
class AcknowledgePurchaseLambda(
    private val viewModel: FeedViewModel,
    private val uri: Uri?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (Long, Post) -> Unit {
    override suspend fun invoke(tempId: Long, post: Post) {
        val localImagePost = post.copy(photo = uri?.toString())
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.replaceCreatedPost(tempId, localImagePost)
        }
    }
}
