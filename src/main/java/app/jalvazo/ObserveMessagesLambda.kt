/*
 * Collects the repository's realtimeUpdates flow into a FlowObserver bound to the given scope and
 * view model; invoke suspends while collection runs.
 */
package app.jalvazo

import app.onboarding3.FlowObserver
import kotlinx.coroutines.CoroutineScope
import app.sync3.realtimeUpdates

class ObserveMessagesLambda(private val viewModel: MelbeTroViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        repository.realtimeUpdates
            .collect(FlowObserver(scope, viewModel))
    }
}
