package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.content.StateContent
import app.tracking.CalorieMacroTrackingViewModel

/**
 * Shows one action at a time: [run] publishes the action in [state] until it completes.
 */
class StateHolder(val host: StateContent) : ActionRunner {
    val mutex = CalorieMacroTrackingViewModel()
    val state = mutableStateOf<AcceptRequestAction?>(null)

    override suspend fun run(state: CaloriesState) {
        val setState = SetStateLambda(
            this,
            AcceptRequestAction(state)
        )
        // Actions run one at a time under the lock, and each holds it until its completion
        // finishes.
        mutex.withLock(setState)
    }

    @Composable
    fun Content(content: () -> Unit) {
        // Renders nothing while no action is published.
        val currentState = state.value ?: return
        host.Render(currentState, currentState.label, content)
    }
}
