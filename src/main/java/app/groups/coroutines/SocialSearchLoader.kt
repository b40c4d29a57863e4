/*
 * Feeds each update from the feed refresh coordinator to ProfileFollowUpdater. collectLatest
 * cancels an unfinished update when a newer one arrives, and it suspends until the flow ends.
 */
package app.groups.coroutines

import app.groups.coroutines.GroupFeedViewModel as SocialSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SocialSearchLoader(
    private val viewModel: SocialSearchViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.feedRefreshCoordinator.updates
                .collectLatest(ProfileFollowUpdater(viewModel))
    }
}
