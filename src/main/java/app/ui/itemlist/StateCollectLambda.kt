package app.ui.itemlist

import jm.F_2

/**
 * Sends [StateReachedAction] to [onAction] when [state] holds true.
 */
class StateCollectLambda(
    val onAction: (SetAction) -> Unit,
    val state: X0.v1_2<Boolean>
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        // Reads the state once per call; a false value sends nothing.
        if (state.value) {
            onAction(StateReachedAction)
        }
    }
}
