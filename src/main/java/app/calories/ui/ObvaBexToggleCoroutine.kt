package app.calories.ui

import S0.b3
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ObvaBexToggleCoroutine(
    private val repository: b3,
    private val stateHolder: State<CaloriesEditUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A visible editor calls b() on the sheet, a hidden one calls c(), so the sheet follows
        // the editor's visibility.
        val visible = stateHolder.value.isVisible
        if (visible) {
            repository.b()
        } else {
            repository.c()
        }
    }
}
