package app.feed

import group.model.Post
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The home feed's publish step (FeedUpdateLambda launches it on IO, not awaited): the uploaded
 * [post] replaces the placeholder with [tempId] through [PollingRefreshJob] (after its two-second
 * wait; POSTED, then NONE). [completion] is the compiled lambda's continuation slot; the caller
 * passes null. Typed without the receiver (a receiver type cannot be a supertype); launch takes
 * it as its CoroutineScope block, as values of the two function types are interchangeable.
 */
internal class PostPromotionLambda(
    private val viewModel: FeedViewModel,
    private val post: Post,
    private val tempId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PollingRefreshJob(viewModel, post, tempId)()
    }
}
