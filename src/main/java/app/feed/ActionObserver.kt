/*
 * Collects refresh actions and runs a new ProfileActionHandler for each one; collectLatest cancels
 * a still-running handler as soon as a newer action arrives.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ActionObserver(
    private val viewModel: FeedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.socialStateEmitter.refreshFlow.collectLatest { action -> ProfileActionHandler(viewModel)(action) }
    }
}
