package app.feed

import app.feed2.FeedPostListItem
import kotlinx.coroutines.flow.update

// Replaces the feed items shown in the UI state.
suspend fun updateItemsLambda(
    viewModel: FeedViewModel,
    items: List<FeedPostListItem>
) {
    viewModel._uiState.update {
        // Replaces the whole list rather than merging, so the caller must pass every item to keep.
        it.copy(feedPosts = items)
    }
}
