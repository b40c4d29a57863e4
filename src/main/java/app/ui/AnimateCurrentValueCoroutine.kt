/*
 * Suspend block that animates the collapsible state to its anchor offset, ignoring the scope.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
class AnimateCurrentValueCoroutine(val state: CollapsibleState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateTo(state.anchorOffset)
    }


}
