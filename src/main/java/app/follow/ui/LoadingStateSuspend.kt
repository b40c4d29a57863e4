/*
 * Suspend block that hands the list state to the collapsible loader only while the feed event
 * equals LOADING; every other event makes the call do nothing.
 */
package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import app.feed3.FeedEvent
import app.ui.CollapsibleState
import kotlinx.coroutines.CoroutineScope

class LoadingStateSuspend : suspend (CoroutineScope) -> Unit {

    private val loader: CollapsibleState
    private val loadState: FeedEvent
    private val viewModel: LazyListState

    constructor(
        loadState: FeedEvent,
        loader: CollapsibleState,
        viewModel: LazyListState,
    ) {
        this.loadState = loadState
        this.loader = loader
        this.viewModel = viewModel
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (loadState == FeedEvent.LOADING) {
            // The event is checked once per run, so a later switch to LOADING needs a new run of
            // this block.
            loader.scrollWith(viewModel)
        }
    }
}
