/*
 * Drives the sheet from the editor state: when isVisible is true the sheet expands, otherwise it
 * hides, so running it after each state change keeps both in step.
 */
package app.calories.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ObvaBexToggleCoroutine(
    private val repository: SheetState,
    private val stateHolder: State<CaloriesEditUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val visible = stateHolder.value.isVisible
        if (visible) {
            repository.expand()
        } else {
            repository.hide()
        }
    }
}
