/*
 * Collects follow events and applies each through a new FollowStateUpdater; collectLatest cancels
 * an unfinished update as soon as a newer event arrives.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FollowStateObserver(
    private val viewModel: FeedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.socialStateEmitter.followEventsFlow.collectLatest { event -> FollowStateUpdater(viewModel)(event) }
    }
}
