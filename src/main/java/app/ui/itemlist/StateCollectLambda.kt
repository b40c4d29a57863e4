package app.ui.itemlist

import kotlinx.coroutines.CoroutineScope

/**
 * Sends [StateReachedAction] to [onAction] when [state] holds true.
 */
class StateCollectLambda(
    val onAction: (SetAction) -> Unit,
    val state: X0.v1_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the state once per call; a false value sends nothing.
        if (state.value) {
            onAction(StateReachedAction)
        }
    }
}
