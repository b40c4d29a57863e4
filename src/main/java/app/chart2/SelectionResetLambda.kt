/*
 * Suspend callback that clears the entry selection, passing null as its callback and ignoring the
 * scope.
 */
package app.chart2

import kotlinx.coroutines.CoroutineScope

class SelectionResetLambda(
    private val selectionState: SelectedEntryState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        selectionState.clearSelection(null)
    }
}
