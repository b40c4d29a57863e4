/*
 * Coroutine body that expands the sheet when enabled is true and hides it otherwise, suspending
 * until that sheet call returns.
 */
package app.importdata2

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ToggleCoroutine(
    private val enabled: Boolean,
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) sheetState.expand() else sheetState.hide()
    }
}
