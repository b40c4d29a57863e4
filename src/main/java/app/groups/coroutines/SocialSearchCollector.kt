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

    /** Guess: each event of the view model's flow is handed to its own handler ([SocialSearchViewModel.onEvent]). */
    private fun handleEvent(event: BadgeType) = viewModel.onEvent(event)
}
