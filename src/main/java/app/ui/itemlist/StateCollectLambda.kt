/*
 * A coroutine block that reads the boolean state once per run and sends StateReachedAction only
 * when it is true; the scope is ignored.
 */
package app.ui.itemlist

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

/**
 * Sends [StateReachedAction] to [onAction] when [state] holds true.
 */
class StateCollectLambda(
    val onAction: (SetAction) -> Unit,
    val state: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value) {
            onAction(StateReachedAction)
        }
    }
}
