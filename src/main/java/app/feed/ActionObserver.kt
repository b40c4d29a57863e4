package app.feed

import kotlinx.coroutines.flow.collectLatest

internal class ActionObserver(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke() {
        // A new action cancels a reload still running for the previous one.
        viewModel.channels.profileAction.collectLatest { action -> ProfileActionHandler(viewModel)(action) }
    }
}
