/*
 * Clears the selection when an entry is selected. With no selection (-1) it does nothing.
 */
package app.chart2

import kotlinx.coroutines.CoroutineScope

class SelectionResetCollector(private val state: SelectionState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.getSelectedIndex() != -1) {
            state.clearSelection()
        }
    }
}
