/*
 * Coroutine body launched by DragEndAction. It calls settle on the shared ReorderState with the
 * item's index and the passed value.
 */
package app.reorder

import kotlinx.coroutines.CoroutineScope

class SettleSuspendLambda(
    private val state: LocalState,
    private val density: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val reorderState = state.reorderState
        reorderState.settle(state.index, density)
    }
}
