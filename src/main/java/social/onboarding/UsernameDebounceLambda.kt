/*
 * Watches the form's username and hands each settled, changed value to a BranchingCollector built
 * from the view model.
 */
package social.onboarding

import app.fasting.BranchingCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class UsernameDebounceLambda(
    private val viewModel: OnboardingViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Example: if ab settles, then abc is typed and deleted within the window, debounce emits ab
     * again and distinctUntilChanged drops it.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // State changes are debounced for 500 ms and de-duplicated before reaching the collector
        viewModel.stateFlow.map { it.username }
            .debounce(500L)
            .distinctUntilChanged()
            .collect(BranchingCollector(viewModel, 15))
    }
}
