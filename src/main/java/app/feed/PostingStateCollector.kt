package app.feed

import kotlinx.coroutines.CoroutineScope
import mm.v_2 as FlowUtils

class PostingStateCollector(private val feedViewModel: FeedViewModel) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        // Each emitted banner visibility is handed to the writer, which records only true values.
        FlowUtils.j(feedViewModel.isFeedbackBannerVisible, FeedbackBannerDayWriter(feedViewModel))
    }


}
