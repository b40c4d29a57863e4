package app.feed

import kotlin.coroutines.Continuation

/**
 * FeedViewModel.isFeedbackBannerVisible's combine step: the feedback banner shows when it is due
 * (updateBannerVisibility's eligibility, [eligible]). Guess: only over a feed that has posts, as
 * updateBannerVisibility logs the post count beside the eligibility.
 */
class FeedbackBannerCombiner(arity: Int, completion: Continuation<*>?) : suspend (FeedUiState, Boolean) -> Boolean {

    override suspend fun invoke(state: FeedUiState, eligible: Boolean): Boolean =
        eligible && state.feedPosts.isNotEmpty()
}
