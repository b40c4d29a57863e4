/*
 * Records a feed analytics event, attaches uri as the post's photo, and hands the post to
 * PostPromotionLambda on an IO coroutine.
 */
package app.feed

import app.support.notify.PostCompleteSource as Screen
import android.net.Uri
import androidx.lifecycle.viewModelScope
import group.model.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedUpdateLambda(
    private val viewModel: FeedViewModel,
    private val uri: Uri?,
) : suspend (Long, Post) -> Unit {
    override suspend fun invoke(timestamp: Long, update: Post) {
        viewModel.analyticsTracker.track(Screen.FEED)
        val tempIdToFind = timestamp
        // A null uri sets photo to null, replacing any photo the update carried.
        val updatedPost = update.copy(photo = uri?.toString())
        // launch returns at once, so invoke finishes before the promotion runs; the timestamp goes
        // in as tempIdToFind.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = PostPromotionLambda(viewModel, updatedPost, tempIdToFind, null)
        )
    }

}
