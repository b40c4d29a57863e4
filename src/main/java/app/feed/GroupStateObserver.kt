/*
 * Collects group membership events and applies each through a new GroupStateUpdater; collectLatest
 * cancels an unfinished update as soon as a newer event arrives.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class GroupStateObserver(
    private val viewModel: FeedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.socialStateEmitter.groupEventsFlow.collectLatest { event -> GroupStateUpdater(viewModel)(event) }
    }
}
