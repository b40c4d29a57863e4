package app.feed

import kotlinx.coroutines.flow.collectLatest

internal class GroupStateObserver(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke() {
        // A newer group event cancels an unfinished one through collectLatest.
        viewModel.channels.groupState.collectLatest { event -> GroupStateUpdater(viewModel)(event) }
    }
}
