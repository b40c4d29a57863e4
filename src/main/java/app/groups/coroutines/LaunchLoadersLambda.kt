/*
 * Starts three loaders for one profile as sibling coroutines in the caller's scope.
 */
package app.groups.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchLoadersLambda(
    private val viewModel: GroupFeedViewModel,
    private val profileId: String
) {
    /**
     * Only the refresh job is returned, so the other two loaders can be cancelled only through the
     * scope.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): Job {
        coroutineScope.launch { LoadSuggestionsAction(viewModel, profileId)() }
        coroutineScope.launch { LoadFollowersAction(viewModel, profileId)() }
        return coroutineScope.launch { RefreshAction(viewModel, profileId)() }
    }
}
