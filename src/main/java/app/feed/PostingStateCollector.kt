/*
 * Suspends while it collects the feedback banner's visibility flow, passing each value to
 * FeedbackBannerDayWriter; the scope argument is unused.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PostingStateCollector(private val feedViewModel: FeedViewModel) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        feedViewModel.isFeedbackBannerVisible.collectLatest(FeedbackBannerDayWriter(feedViewModel))
    }


}
