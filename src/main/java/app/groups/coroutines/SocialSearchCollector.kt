package app.groups.coroutines

import app.groups.coroutines.GroupFeedViewModel as SocialSearchViewModel
import kotlinx.coroutines.CoroutineScope

class SocialSearchCollector(
    private val viewModel: SocialSearchViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the events flow keeps emitting; the scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events
            .collect(::handleEvent)
    }
}
