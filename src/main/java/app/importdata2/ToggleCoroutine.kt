package app.importdata2

import androidx.compose.material3.SheetState

class ToggleCoroutine(
    private val enabled: Boolean,
    private val sheetState: SheetState,
) : suspend (jm.F_2) -> Unit {
    /**
     * Calls b when enabled, otherwise c, on the sheet state.
     */
    override suspend fun invoke(scope: jm.F_2) {
        if (enabled) sheetState.b() else sheetState.c()
    }
}
